package norterex;

/**
 * A list whose items are moved by index.
 */
interface EditableList {
    void add(int index, Object item);

    int indexOf(Object item);

    Object remove(int index);
}
