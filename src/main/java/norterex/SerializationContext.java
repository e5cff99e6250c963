package norterex;

/**
 * The context that one write or read of a settings object runs in. It holds no options yet.
 */
public final class SerializationContext {

    public static SerializationContext create() {
        return new SerializationContext();
    }

    private SerializationContext() {
    }
}
