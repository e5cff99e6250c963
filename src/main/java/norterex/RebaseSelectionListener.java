package norterex;

/**
 * Told when the commits a rebase selection holds have changed.
 */
interface RebaseSelectionListener {
    void selectionChanged(RebaseCommitSelection selection);
}
