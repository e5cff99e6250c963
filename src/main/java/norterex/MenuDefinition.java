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

    public void accept(ActionVisitor visitor) {
        for (Object entry : entries) {
            if (entry != null) {
                visitor.visit((ActionId) entry);
            }
        }
    }
}
