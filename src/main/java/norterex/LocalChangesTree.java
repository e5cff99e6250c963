package norterex;

import javax.swing.JComponent;

/**
 * The changes of a compare as each of its two panes shows them, and the pane that has the caret:
 * what the take-change action works on.
 */
final class LocalChangesTree implements ActionTarget {
    private final EditorTabs tabs;
    private final ChangeContext context;
    private NodeSequence leftNodes;
    private NodeSequence rightNodes;

    LocalChangesTree(EditorTabs tabs, ChangeContext context) {
        this.tabs = tabs;
        this.context = context;
        clear();
    }

    void clear() {
        leftNodes = new NodeSequence(context);
        rightNodes = new NodeSequence(context);
    }

    /**
     * The nodes of the side, or null for a pane the compare does not have.
     */
    NodeSequence getNodes(Side side) {
        return side == context.getLeftSide() ? leftNodes : side == context.getRightSide() ? rightNodes : null;
    }

    Side getSide() {
        return (Side) tabs.getSelectedTab();
    }

    public JComponent getComponent() {
        return tabs.getSelectedTab().getEditor();
    }
}
