/*
 * Defines a fixed set of named element types and maps a stored name back to its constant. OBJECT
 * and REFERENCE both accept any Persistable, so only their names tell them apart.
 */
package norterex;

/**
 * The element types of stored collections. Objects and references are also the deep and
 * reference clone modes, so ObjectCloner clones their elements.
 */
public final class CollectionTypes {
    public static final CollectionType BOOLEAN = new CollectionType("boolean", Boolean.class);
    public static final CollectionType BYTE = new CollectionType("byte", Byte.class);
    public static final CollectionType CHARACTER = new CollectionType("char", Character.class);
    public static final CollectionType DOUBLE = new CollectionType("double", Double.class);
    public static final CollectionType FLOAT = new CollectionType("float", Float.class);
    public static final CollectionType INTEGER = new CollectionType("int", Integer.class);
    public static final CollectionType LONG = new CollectionType("long", Long.class);
    public static final CollectionType SHORT = new CollectionType("short", Short.class);
    public static final CollectionType STRING = new CollectionType("String", String.class);
    public static final CloneMode OBJECT = new CloneMode("Object", Persistable.class);
    public static final CloneMode REFERENCE = new CloneMode("Reference", Persistable.class);

    /**
     * The set fromName searches; a type missing here is never found by its name. The names are all
     * distinct, so the order only sets the search order.
     */
    private static final CollectionType[] ALL = {BOOLEAN, BYTE, CHARACTER, DOUBLE, FLOAT, INTEGER, LONG, SHORT, STRING, OBJECT, REFERENCE};

    /**
     * Returns null for an unknown name.
     */
    public static CollectionType fromName(String name) {
        // Linear search comparing the name with each type's toString, case-sensitively: "int"
        // gives INTEGER, but "Integer" gives null, and so does a null name.
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].toString().equals(name)) {
                return ALL[i];
            }
        }
        return null;
    }

    private CollectionTypes() {
    }
}
