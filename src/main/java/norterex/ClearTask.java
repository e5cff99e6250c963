package norterex;

/**
 * The clear button: empties the field.
 */
final class ClearTask extends Task {
    final SearchField owner;

    ClearTask(SearchField owner) {
        this.owner = owner;
    }

    public void perform() {
        owner.setText(null);
        owner.requestFocus();
    }
}
