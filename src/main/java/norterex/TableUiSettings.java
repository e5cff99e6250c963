package norterex;

/**
 * The table settings of a view; the view adds the values it keeps.
 */
public final class TableUiSettings implements Persistable {

    public static ValueMaps createSettingsModel() {
        SettingsRegistry result = new SettingsRegistry();
        result.register("TableUiSettings", TableUiSettings.class, new DefaultFactory());
        return result;
    }

    public void writeTo(Serializer2 serializer) {
    }

    public void readFrom(Deserializer deserializer) {
    }
}
