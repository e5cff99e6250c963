package norterex;

/**
 * The stored state of a table; the table adds the values it keeps.
 */
public final class TableState implements Persistable {

    public void writeTo(SettingsWriter serializer) {
    }

    public void readFrom(Deserializer deserializer) {
    }
}
