package norterex;

/**
 * The remove options of a project; the remove dialog adds the values it keeps.
 */
public final class RemoveSettings implements Persistable {

    public void writeTo(SettingsWriter serializer) {
    }

    public void readFrom(Deserializer deserializer) {
    }
}
