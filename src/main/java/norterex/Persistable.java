package norterex;

/**
 * A settings object: it writes its values by key and reads them back, each key with the current
 * value as default.
 */
public interface Persistable {
    void writeTo(SettingsWriter serializer) throws SettingsException;

    void readFrom(Deserializer deserializer) throws SettingsException;
}
