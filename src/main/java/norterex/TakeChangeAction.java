/*
 * Picks, for each side of a change context, which pane and which unwrapped resource node are shown
 * on the left and on the right. For the context's left side it shows base against result. For the
 * right side, and for any other side, it shows the other pane against base.
 */
package norterex;

public final class TakeChangeAction extends AbstractChangeAction {

    public TakeChangeAction(ChangeContext context) {
        super(context);
    }

    @Override
    protected Pane createLeftSide(ChangeContext context, Side side) {
        if (side == context.getLeftSide()) {
            return context.getBasePane();
        }
        if (side == context.getRightSide()) {
            return context.getOtherPane();
        } else {
            return context.getOtherPane();
        }
    }

    @Override
    protected ResourceNode wrapLeftSide(ResourceNode node, Side side, ChangeContext context) {
        if (side == context.getLeftSide()) {
            // The left side's node must be a LeftNode and the right side's a RightNode; otherwise
            // the cast fails.
            return ((LeftNode) node).getNode();
        }
        if (side == context.getRightSide()) {
            return ((RightNode) node).getNode();
        } else {
            return node;
        }
    }

    @Override
    protected Pane createRightSide(ChangeContext context, Side side) {
        if (side == context.getLeftSide()) {
            return context.getResultPane();
        }
        if (side == context.getRightSide()) {
            return context.getBasePane();
        } else {
            return context.getBasePane();
        }
    }

    @Override
    protected ResourceNode wrapRightSide(ResourceNode node, Side side, ChangeContext context) {
        if (side == context.getLeftSide()) {
            return node;
        }
        if (side == context.getRightSide()) {
            return node;
        } else {
            // For a side that is neither left nor right, the right node must be a LeftNode.
            return ((LeftNode) node).getNode();
        }
    }
}
