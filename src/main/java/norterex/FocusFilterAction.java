package norterex;

/**
 * Edit > Filter: puts the focus into the filter field of the files.
 */
final class FocusFilterAction extends Action2 {
    final SearchField field;

    FocusFilterAction(SearchField field) {
        this.field = field;
    }

    public void perform() {
        field.requestFocus();
    }
}
