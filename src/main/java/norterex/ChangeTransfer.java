package norterex;

/**
 * Copies a change from one pane of a compare over its lines in the other.
 */
final class ChangeTransfer {
    private ChangeTransfer() {
    }

    /**
     * The change's lines in the source pane replace its lines in the target pane; then the compare
     * of the target node is done again with the options.
     */
    static void transfer(ResourceNode source, Pane from, ResourceNode target, Pane to, DiffOptions options) {
        ChangeNode change = (ChangeNode) source;
        String text = from.getLines(change.getFirst(from), change.getCount(from));
        to.replaceLines(change.getFirst(to), change.getCount(to), text);
        target.getOwner().compare(options);
    }
}
