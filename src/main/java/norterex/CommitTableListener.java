package norterex;

/**
 * Told when the commits of a commit table or its selection change; this one ignores both.
 */
class CommitTableListener {
    void entriesChanged() {
    }

    void selectionChanged() {
    }
}
