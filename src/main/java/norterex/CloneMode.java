package norterex;

/**
 * How ObjectCloner copies a value: its own copy, a shared reference or a plain value.
 */
public final class CloneMode extends CollectionType {

    CloneMode(String name, Class elementClass) {
        super(name, elementClass);
    }
}
