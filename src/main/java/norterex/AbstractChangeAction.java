package norterex;

/**
 * Transfers the change at the caret between a left and a right diff side. Subclasses supply the
 * sides and how the selected node maps onto each.
 */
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

    /**
     * Enabled only with a selected node, an editable right side, both wrapped nodes present, and a
     * left descriptor other than NONE.
     */
    protected final boolean isApplicable(Side itemSelection, LocalChangesTree localChangesTree) {
        ResourceNode rightRoot = TreeSelections.getSelectedNode(itemSelection, localChangesTree);
        if (rightRoot == null) {
            return false;
        } else if (!this.createRightSide(this.context, itemSelection).getEditor().isEditable()) {
            return false;
        } else {
            ResourceNode leftRoot = this.wrapLeftSide(rightRoot, itemSelection, this.context);
            ResourceNode rightNode = this.wrapRightSide(rightRoot, itemSelection, this.context);
            return leftRoot != null && leftRoot.getDescriptor() != NodeDescriptor.NONE && rightNode != null;
        }
    }

    /**
     * Repeats the selection and null checks but not the editability and NONE checks from
     * isApplicable.
     */
    protected final void applyChange(Side itemSelection, LocalChangesTree localChangesTree) {
        ResourceNode rightRoot = TreeSelections.getSelectedNode(itemSelection, localChangesTree);
        if (rightRoot == null) {
            return;
        }

        ResourceNode leftRoot = this.wrapLeftSide(rightRoot, itemSelection, this.context);
        ResourceNode rightNode = this.wrapRightSide(rightRoot, itemSelection, this.context);
        if (leftRoot == null || rightNode == null) {
            return;
        }

        // Both sides are created anew for this call.
        ChangeTransfer.transfer(leftRoot, this.createLeftSide(this.context, itemSelection), rightNode, this.createRightSide(this.context, itemSelection), this.context.getSettings().getTransferOptions());
    }

    @Override
    protected void applyTo(Side actionContext, ActionTarget contextParam) {
        this.applyChange(actionContext, (LocalChangesTree)contextParam);
    }

    @Override
    protected boolean isEnabledFor(Side actionContext, ActionTarget contextParam) {
        return this.isApplicable(actionContext, (LocalChangesTree)contextParam);
    }
}
