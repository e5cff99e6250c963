/*
 * Holds the saved filter texts in one list, written and read under the key "labels". getLabels
 * returns that live list, so callers change it in place.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The filter texts the user saved; the menu of the file filter offers them.
 */
public final class MenuState implements Persistable {
    private List labels = new ArrayList();

    public List getLabels() {
        return labels;
    }

    public void remove(String label) {
        labels.remove(label);
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeStringCollection("labels", labels);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        Collection stored = in.readCollection("labels", CollectionTypes.STRING);
        // When nothing is stored under the key, the current list stays as it is instead of being
        // cleared.
        if (stored != null) {
            labels = new ArrayList(stored);
        }
    }
}
