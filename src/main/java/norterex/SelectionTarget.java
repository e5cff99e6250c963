package norterex;

/**
 * A view in which objects can be selected.
 */
public interface SelectionTarget {
    void activate();

    void select(Object object);
}
