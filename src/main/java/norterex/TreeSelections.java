package norterex;

/**
 * Finds the node at the caret of a side.
 */
final class TreeSelections {
    private TreeSelections() {
    }

    /**
     * The node of the side whose change holds the caret's line, or null.
     */
    static ResourceNode getSelectedNode(Side side, LocalChangesTree tree) {
        NodeSequence nodes = tree.getNodes(side);
        if (nodes == null) {
            return null;
        }
        int line = ((Pane) side).getCaretLine();
        for (Object node : nodes.getNodes()) {
            ChangeNode change = node instanceof LeftNode ? ((LeftNode) node).getNode() : ((RightNode) node).getNode();
            if (change.contains((Pane) side, line)) {
                return (ResourceNode) node;
            }
        }
        return null;
    }
}
