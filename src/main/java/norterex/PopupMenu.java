/*
 * Stores a context menu as a list of action ids in which null marks a separator. It writes the
 * entries as names under the key "entries" and reads them back the same way.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * A configurable context menu (the file and directory menus of the settings).
 */
public class PopupMenu extends MenuDefinition implements Persistable {
    /**
     * The name written for a null entry, and turned back into null on reading.
     */
    private static final String SEPARATOR = "-";

    public static void register(SettingsRegistry registry) {
        registry.register("PopupMenu", PopupMenu.class, new DefaultFactory());
    }

    public PopupMenu() {
        super(new ActionId[0]);
    }

    public PopupMenu(ActionId[] entries) {
        super(entries);
    }

    /**
     * Null when every entry is one of the targets; otherwise an entry that is not.
     */
    public ActionId validate(Set targets) {
        // The finder visits the entries through accept and keeps the first one not found in
        // targets.
        UnlistedItemFinder finder = new UnlistedItemFinder(this, targets);
        accept(finder);
        return finder.result;
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        Collection names = new ArrayList();
        for (Object entry : entries) {
            names.add(entry != null ? ((ActionId) entry).getName() : SEPARATOR);
        }
        out.writeStringCollection("entries", names);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        Collection names = in.readCollection("entries", CollectionTypes.STRING);
        // Reading replaces the entries; when no collection is stored, the menu is left empty.
        entries.clear();
        if (names != null) {
            for (Object name : names) {
                entries.add(SEPARATOR.equals(name) ? null : ActionId.of((String) name));
            }
        }
    }
}
