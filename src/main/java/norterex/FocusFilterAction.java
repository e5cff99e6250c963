package norterex;

/**
 * Edit > Filter: puts the focus into the presenter's search field.
 */
final class FocusFilterAction extends AppAction {
    final SelectionPresenter owner;

    FocusFilterAction(SelectionPresenter owner) {
        this.owner = owner;
    }

    public void perform() {
        owner.searchField.requestFocus();
    }

    protected boolean isEnabled() {
        return super.isEnabled() && owner.enabled;
    }
}
