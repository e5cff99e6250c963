package norterex;

/**
 * Moves the caret of the selected editor to its next position.
 */
final class NextCommandAction extends AppAction {
    private final ComponentStateSync sync;

    NextCommandAction(ComponentStateSync sync) {
        this.sync = sync;
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && sync.hasNext();
    }

    public void perform() {
        sync.applyNext();
    }
}
