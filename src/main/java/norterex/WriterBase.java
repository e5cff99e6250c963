package norterex;

/**
 * Base of the writers that a settings object writes its values into.
 */
public abstract class WriterBase {

    protected final SerializationContext context;

    protected WriterBase(SerializationContext context) {
        this.context = context;
    }
}
