package norterex;

/**
 * Takes the selected item.
 */
public interface ItemTarget {
    void setSelection(Object item);
}
