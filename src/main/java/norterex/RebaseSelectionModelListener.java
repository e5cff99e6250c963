package norterex;

/**
 * The rows selected in the table are the rebase selection's start and end.
 */
final class RebaseSelectionModelListener extends CommitTableListener {
    private final RebaseCommitSelection selection;

    RebaseSelectionModelListener(RebaseCommitSelection selection) {
        this.selection = selection;
    }

    void selectionChanged() {
        selection.update();
    }
}
