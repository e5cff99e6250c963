package norterex;

/**
 * Creates and edits the items of a list for its panel.
 */
interface ItemListEditor {
    /**
     * Null when the user cancelled.
     */
    Object addComparator(EditPolicy policy);

    /**
     * True when the item was changed.
     */
    boolean editComparator(Object item, EditPolicy policy);
}
