package norterex;

/**
 * The cached settings of one working tree; their users add the values they keep.
 */
public final class CacheSettings implements Persistable {

    public void writeTo(SettingsWriter serializer) {
    }

    public void readFrom(Deserializer deserializer) {
    }
}
