package norterex;

/**
 * Filters the presenter's items anew a delay after the search text changed.
 */
final class DelayedRunner extends ThrottledTask {
    final SelectionPresenter owner;

    DelayedRunner(SelectionPresenter owner, int delay, boolean restart) {
        super(delay, restart);
        this.owner = owner;
    }

    protected void computeDiff() {
        owner.selectItems();
    }
}
