package norterex;

/**
 * The element type of a stored collection; its name is stored with the collection.
 */
public class CollectionType {
    private final String name;
    private final Class elementClass;

    CollectionType(String name, Class elementClass) {
        this.name = name;
        this.elementClass = elementClass;
    }

    /**
     * Null is accepted as an element of every type.
     */
    public boolean accepts(Object element) {
        return element == null || elementClass.isInstance(element);
    }

    public String toString() {
        return name;
    }
}
