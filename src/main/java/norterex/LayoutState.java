package norterex;

/**
 * The stored layout of a frame; the frame adds the values it keeps.
 */
public final class LayoutState implements Persistable {

    public void writeTo(Serializer2 serializer) {
    }

    public void readFrom(Deserializer deserializer) {
    }
}
