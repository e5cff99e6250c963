/*
 * Ties a command to a tree's selection tracker, which is handed as the event to the subclass for
 * both running and the enabled check.
 */
package norterex;

/**
 * A command on the selection of a tree.
 */
abstract class TreeAction extends Task {
    private final TreeSelectionTracker tracker;

    protected TreeAction(TreeSelectionTracker tracker) {
        this.tracker = tracker;
    }

    protected abstract void perform(Event event);

    protected abstract boolean isEnabled(Event event);

    @Override
    public void perform() {
        perform(tracker);
    }

    @Override
    protected boolean isEnabled() {
        // The tracker is only asked once the base task is enabled.
        return super.isEnabled() && isEnabled(tracker);
    }
}
