/*
 * Keeps the names of hidden columns and stores them as a string collection under hiddenColumns.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The table settings of a view; the view adds the values it keeps.
 */
public final class TableUiSettings implements Persistable {

    public static ValueMaps createSettingsModel() {
        SettingsRegistry result = new SettingsRegistry();
        result.register("TableUiSettings", TableUiSettings.class, new DefaultFactory());
        return result;
    }

    private List hiddenColumns = new ArrayList();

    public boolean isHidden(String column) {
        return hiddenColumns.contains(column);
    }

    public void setHidden(String column, boolean hidden) {
        // Removing first keeps each name at most once, so a column hidden twice and then shown
        // once is shown.
        hiddenColumns.remove(column);
        if (hidden) {
            hiddenColumns.add(column);
        }
    }

    public void writeTo(SettingsWriter serializer) throws SettingsException {
        serializer.writeStringCollection("hiddenColumns", hiddenColumns);
    }

    public void readFrom(Deserializer deserializer) throws SettingsException {
        Collection hidden = deserializer.readCollection("hiddenColumns", CollectionTypes.STRING);
        // When no collection is read, the list starts empty rather than null, so every column
        // shows.
        hiddenColumns = hidden != null ? new ArrayList(hidden) : new ArrayList();
    }
}
