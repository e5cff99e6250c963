package norterex;

/**
 * New commits in the table give the rebase selection new candidates.
 */
final class RebaseSelectionTableListener extends CommitTableListener {
    private final RebaseCommitSelection selection;

    RebaseSelectionTableListener(RebaseCommitSelection selection) {
        this.selection = selection;
    }

    void entriesChanged() {
        selection.refreshCandidates();
        selection.update();
    }
}
