package norterex;

/**
 * Moves the changes view to its next or previous change.
 */
final class ChangeNavigation extends AppAction {
    final ChangesView view;
    final boolean forward;

    ChangeNavigation(ChangesView view, boolean forward) {
        this.view = view;
        this.forward = forward;
        setName(forward ? "Next Change" : "Previous Change");
    }

    @Override
    public void perform() {
        view.navigate(forward);
    }
}
