/*
 * Persisted user interface settings holding the directory and file popup menus, read from and
 * written to an XML file. The serializer used registers this class and PopupMenu. A menu read from
 * the file is kept only when it validates against the ProjectMenu's targets; otherwise it stays
 * null and is built from MenuFactory on first access. load falls back to fresh settings when the
 * file is missing or cannot be read as settings.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class UiSettings implements Persistable {

    private static final Logger log = LogFactory.getLogger("norterex.settings");

    public static UiSettings load(File file, Set set, ProjectMenu projectMenu) {
        try {
            return (UiSettings) XmlIO.deserialize(XmlIO.read(file), createSerializer(projectMenu), SerializationContext.create());
        } catch (SettingsException e) {
            ErrorHandler.handleFileError(e, file, log, set);
        } catch (CommandException e) {
            ErrorHandler.handleFileError(e, file, log, set);
        } catch (FileNotFoundException e) {
            ErrorHandler.warnMissingFile(e, file, log);
        }
        // Reached after any caught error; the new settings start with no menus, so defaults are
        // built when first asked for.
        return new UiSettings(projectMenu);
    }

    private final ProjectMenu config;

    private PopupMenu directoryPopupMenu;

    private PopupMenu filePopupMenu;

    UiSettings(ProjectMenu projectMenu) {
        this.config = projectMenu;
    }

    public PopupMenu getDirectoryPopupMenu() {
        if (directoryPopupMenu == null) {
            directoryPopupMenu = MenuFactory.createDirectoryPopupMenu();
        }
        return directoryPopupMenu;
    }

    public PopupMenu getFilePopupMenu() {
        if (filePopupMenu == null) {
            filePopupMenu = MenuFactory.createFilePopupMenu();
        }
        return filePopupMenu;
    }

    public void save(File file) throws IOException {
        try {
            XmlIO.write(XmlIO.serialize(this, "UiSettings", createSerializer(null)), file, "UTF-8");
        } catch (SettingsException e) {
            // A settings error while writing is treated as a failed precondition instead of being
            // passed on as an IOException.
            Preconditions.fail(e);
        }
    }

    private static Serializer createSerializer(ProjectMenu projectMenu) {
        SettingsRegistry serializerBuilder = new SettingsRegistry();
        serializerBuilder.register("UiPreferences", UiSettings.class, new UiSettingsFactory(projectMenu));
        PopupMenu.register(serializerBuilder);
        return serializerBuilder;
    }

    // a stored menu is only used when it validates against the available targets
    private static PopupMenu readPopupMenu(String name, Set targets, Deserializer preferenceStore) throws SettingsException {
        PopupMenu popupMenu = (PopupMenu) preferenceStore.get(name, (Persistable) null);
        // A null result from validate means the stored menu fits the targets.
        if (popupMenu != null && popupMenu.validate(targets) == null) {
            return popupMenu;
        }
        return null;
    }

    public void writeTo(SettingsWriter serializer2) throws SettingsException {
        // The getters are used so that menus never read or set are written as their defaults.
        serializer2.writeObject("directoryPopupMenu", getDirectoryPopupMenu());
        serializer2.writeObject("filePopupMenu", getFilePopupMenu());
    }

    public void readFrom(Deserializer preferenceStore) throws SettingsException {
        // Reading needs a ProjectMenu for the targets.
        directoryPopupMenu = readPopupMenu("directoryPopupMenu", config.getDirectoryTargets(), preferenceStore);
        filePopupMenu = readPopupMenu("filePopupMenu", config.getFileTargets(), preferenceStore);
    }
}
