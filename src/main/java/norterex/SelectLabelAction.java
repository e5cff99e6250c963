package norterex;

/**
 * A saved filter in the menu of the search field: filters by it.
 */
final class SelectLabelAction extends AppAction {
    final SelectionPresenter owner;
    final String label;

    SelectLabelAction(SelectionPresenter owner, String label) {
        this.owner = owner;
        this.label = label;
        setName(label);
    }

    public void perform() {
        owner.setText(label);
    }
}
