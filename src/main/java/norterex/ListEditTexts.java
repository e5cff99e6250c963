/*
 * Supplies the fixed English captions for the edit and remove commands of editable lists.
 */
package norterex;

/**
 * Texts of editable lists.
 */
final class ListEditTexts {
    private ListEditTexts() {
    }

    static String getEditText() {
        return "Edit...";
    }

    static String getRemoveText() {
        return "Remove";
    }
}
