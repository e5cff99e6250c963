package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a menu: command ids, and null for a separator.
 */
public class MenuDefinition {
    protected final List entries = new ArrayList();

    public MenuDefinition(ActionId[] entries) {
        for (int i = 0; i < entries.length; i++) {
            this.entries.add(entries[i]);
        }
    }

    public List getEntries() {
        return entries;
    }

    private String title;

    /**
     * An empty menu with a title, for a window's menu bar; a placeholder (a name) stands for items
     * the window fills in.
     */
    public MenuDefinition(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addItem(ActionId id) {
        entries.add(id);
    }

    public void addSeparator() {
        entries.add(null);
    }

    public void addPlaceholder(String name) {
        entries.add(name);
    }

    public void accept(ActionVisitor visitor) {
        for (Object entry : entries) {
            if (entry != null) {
                visitor.visit((ActionId) entry);
            }
        }
    }
}
