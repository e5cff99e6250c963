package norterex;

/**
 * Escape in the search field: empties it.
 */
final class SearchFieldAction extends AppAction {
    final SearchField owner;

    SearchFieldAction(SearchField owner) {
        this.owner = owner;
    }

    public void perform() {
        owner.setText(null);
    }
}
