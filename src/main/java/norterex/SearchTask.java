package norterex;

/**
 * The search button: opens the field's popup menu below it, or, without one, puts the focus into
 * the field.
 */
final class SearchTask extends Task {
    final SearchField owner;

    SearchTask(SearchField owner) {
        this.owner = owner;
    }

    public void perform() {
        if (owner.popupMenu != null) {
            owner.popupMenu.show(owner.filterField, 0, owner.filterField.getHeight());
        } else {
            owner.requestFocus();
        }
    }
}
