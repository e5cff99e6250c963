package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The settings folder: each settings object is an XML file in it. The folder is the system
 * property norterex.settings.dir, by default .norterex in the user's home.
 */
public final class SettingsStore {

    private static final Logger log = LogFactory.getLogger("norterex.settings");

    public static File getDefaultDirectory() {
        String dir = System.getProperty("norterex.settings.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("user.home"), ".norterex");
    }

    private final File directory;
    private final Set corruptFiles = new HashSet();

    public SettingsStore(File directory) {
        this.directory = directory;
    }

    public File getFile(String fileName) {
        return new File(directory, fileName);
    }

    /**
     * The files found corrupt so far; each was renamed aside with ".corrupt" appended.
     */
    public Set getCorruptFiles() {
        return corruptFiles;
    }

    /**
     * A missing file gives the defaults. So does a corrupt one, or one holding another type, after
     * ErrorHandler renamed it aside.
     */
    public Persistable load(String fileName, Serializer types, Persistable defaults) {
        File file = getFile(fileName);
        try {
            Persistable settings = XmlIO.deserialize(XmlIO.read(file), types, SerializationContext.create());
            if (defaults.getClass().isInstance(settings)) {
                return settings;
            }
            ErrorHandler.handleFileError(new SettingsException("File holds " + settings + "."), file, log, corruptFiles);
        } catch (SettingsException e) {
            ErrorHandler.handleFileError(e, file, log, corruptFiles);
        } catch (CommandException e) {
            ErrorHandler.handleFileError(e, file, log, corruptFiles);
        } catch (FileNotFoundException e) {
            ErrorHandler.warnMissingFile(e, file, log);
        }
        return defaults;
    }

    /**
     * An object that cannot be written (an unregistered type) is a fault of the program.
     */
    public void save(String fileName, String key, Persistable settings, Serializer types) throws IOException {
        try {
            XmlIO.write(XmlIO.serialize(settings, key, types), getFile(fileName), "UTF-8");
        } catch (SettingsException e) {
            Preconditions.fail(e);
        }
    }
}
