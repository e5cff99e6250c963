package norterex;

/**
 * The stored state of one window; the window adds the values it keeps.
 */
public final class WindowRef implements Persistable {

    public void writeTo(Serializer2 serializer) {
    }

    public void readFrom(Deserializer deserializer) {
    }
}
