/*
 * Base for actions that transfer a change for the node selected in a local changes tree between a
 * left and a right pane. Subclasses supply the two panes and wrap the selected node for each side,
 * and both checks and execution share the ChangeContext given at construction. isEnabledFor and
 * applyTo cast the target to LocalChangesTree and delegate to isApplicable and applyChange, which
 * each resolve the selection through TreeSelections.
 */
package norterex;

abstract class AbstractChangeAction extends CaretBoundAction {
    private final ChangeContext context;

    protected abstract Pane createLeftSide(ChangeContext context, Side selection);

    protected abstract ResourceNode wrapLeftSide(ResourceNode node, Side selection, ChangeContext context);

    protected abstract Pane createRightSide(ChangeContext context, Side selection);

    protected abstract ResourceNode wrapRightSide(ResourceNode node, Side selection, ChangeContext context);

    protected AbstractChangeAction(ChangeContext context) {
        super(context.getActionContext());
        this.context = context;
    }

    protected final boolean isApplicable(Side side, LocalChangesTree tree) {
        ResourceNode selected = TreeSelections.getSelectedNode(side, tree);
        if (selected == null) {
            return false;
        } else if (!this.createRightSide(this.context, side).getEditor().isEditable()) {
            return false;
        } else {
            ResourceNode leftNode = this.wrapLeftSide(selected, side, this.context);
            ResourceNode rightNode = this.wrapRightSide(selected, side, this.context);
            // Beyond non-null wrappers, the left node needs a descriptor other than NONE;
            // applyChange below repeats only the null checks, not this one or the editable check.
            return leftNode != null && leftNode.getDescriptor() != NodeDescriptor.NONE && rightNode != null;
        }
    }

    protected final void applyChange(Side side, LocalChangesTree tree) {
        ResourceNode selected = TreeSelections.getSelectedNode(side, tree);
        if (selected == null) {
            return;
        }

        ResourceNode leftNode = this.wrapLeftSide(selected, side, this.context);
        ResourceNode rightNode = this.wrapRightSide(selected, side, this.context);
        if (leftNode == null || rightNode == null) {
            return;
        }

        // Both panes are created afresh here, separately from the pane created in isApplicable.
        // The transfer options come from the context's settings.
        ChangeTransfer.transfer(leftNode, this.createLeftSide(this.context, side), rightNode, this.createRightSide(this.context, side), this.context.getSettings().getTransferOptions());
    }

    @Override
    protected void applyTo(Side side, ActionTarget target) {
        this.applyChange(side, (LocalChangesTree)target);
    }

    @Override
    protected boolean isEnabledFor(Side side, ActionTarget target) {
        return this.isApplicable(side, (LocalChangesTree)target);
    }
}
