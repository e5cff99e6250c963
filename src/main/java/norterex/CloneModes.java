package norterex;

/**
 * DEEP gives a child its own copy, REFERENCE keeps pointing at the same object, PLAIN copies a
 * collection of values.
 */
public final class CloneModes {
    public static final CloneMode DEEP = CollectionTypes.OBJECT;
    public static final CloneMode REFERENCE = CollectionTypes.REFERENCE;
    public static final CloneMode PLAIN = new CloneMode("Plain", Object.class);

    private CloneModes() {
    }
}
