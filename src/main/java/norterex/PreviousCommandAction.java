package norterex;

/**
 * Moves the caret of the selected editor to its previous position.
 */
final class PreviousCommandAction extends AppAction {
    private final ComponentStateSync sync;

    PreviousCommandAction(ComponentStateSync sync) {
        this.sync = sync;
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && sync.hasPrevious();
    }

    public void perform() {
        sync.applyPrevious();
    }
}
