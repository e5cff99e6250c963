/*
 * Keeps a newest-first list of strings capped at MAX_ITEMS and persists it as a string collection
 * under its tag.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Texts used recently, newest first, at most 20, stored under the tag given.
 */
abstract class RecentList implements Persistable {
    private static final int MAX_ITEMS = 20;

    private final String tag;
    private List items = new ArrayList();

    RecentList(String tag) {
        this.tag = tag;
    }

    List getItems() {
        return items;
    }

    /**
     * Re-adding an existing item moves it to the front instead of duplicating it; with 20 items, a
     * new one pushes out the oldest.
     */
    void addItem(String item) {
        items.remove(item);
        items.add(0, item);
        while (items.size() > MAX_ITEMS) {
            items.remove(items.size() - 1);
        }
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeStringCollection(tag, items);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        Collection stored = in.readCollection(tag, CollectionTypes.STRING);
        // A missing stored collection keeps the current items.
        if (stored != null) {
            items = new ArrayList(stored);
        }
    }
}
