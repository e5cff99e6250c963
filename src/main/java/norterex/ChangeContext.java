package norterex;

import java.util.HashMap;
import java.util.List;

/**
 * The compare of two panes: their changes as the text diff engine finds them, as nodes of each
 * pane. Taking a change copies it from the left pane (the base) to the right one (the result),
 * or from the right one (the other) back to the left one.
 */
public final class ChangeContext {
    private final Pane left;
    private final Pane right;
    private final CompareOptions settings;
    private final LocalChangesTree changes;
    private NodeSequence nodes = new NodeSequence(this);

    ChangeContext(Pane left, Pane right, EditorTabs tabs, CompareOptions settings) {
        this.left = left;
        this.right = right;
        this.settings = settings;
        this.changes = new LocalChangesTree(tabs, this);
    }

    public Side getLeftSide() {
        return left;
    }

    public Side getRightSide() {
        return right;
    }

    public Pane getBasePane() {
        return left;
    }

    public Pane getOtherPane() {
        return right;
    }

    public Pane getResultPane() {
        return right;
    }

    public LocalChangesTree getActionContext() {
        return changes;
    }

    public CompareOptions getSettings() {
        return settings;
    }

    /**
     * The changes (ChangeNode), in the order of their lines.
     */
    List getChanges() {
        return nodes.getNodes();
    }

    /**
     * Compares the texts of the panes again: the diff engine's blocks of both sides, walked
     * together, give each change its lines in either pane.
     */
    void compare(DiffOptions options) {
        String leftText = left.getText();
        String rightText = right.getText();
        DiffSource source = new DiffSource(leftText, rightText);
        try {
            DiffComputer.compute(source, new ParserService().parse(leftText, rightText, options), new HashMap());
        }
        catch (AlignmentException e) {
            Preconditions.handle(e);
            return;
        }
        nodes = new NodeSequence(this);
        changes.clear();
        int leftLine = 0;
        int rightLine = 0;
        for (int i = 0; i < source.getLeftText().size(); i++) {
            DiffNode leftBlock = (DiffNode) source.getLeftText().get(i);
            DiffNode rightBlock = (DiffNode) source.getRightText().get(i);
            if (!leftBlock.kind.equals("unchanged")) {
                ChangeNode change = new ChangeNode(nodes, NodeDescriptor.of(leftBlock.kind), leftLine, leftBlock.lines.size(), rightLine, rightBlock.lines.size());
                new LeftNode(changes.getNodes(left), change);
                new RightNode(changes.getNodes(right), change);
            }
            leftLine += leftBlock.lines.size();
            rightLine += rightBlock.lines.size();
        }
    }
}
