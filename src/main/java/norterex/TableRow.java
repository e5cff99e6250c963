package norterex;

/**
 * A row of a compare table: its index and the node it shows.
 */
final class TableRow {
    private final int index;
    private final ResourceNode node;

    TableRow(int index, ResourceNode node) {
        this.index = index;
        this.node = node;
    }

    int getIndex() {
        return index;
    }

    ResourceNode getNode() {
        return node;
    }
}
