package norterex;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Moves a row of a tree by drag and drop, where its drag source and drop target allow.
 */
final class TreeTransfer extends TransferHandler {
    private final ProjectTree tree;
    private final TreeDragSource source;
    final TreeDropTarget target;
    private TreePath dragged;
    private TreePath dropPath;
    private int dropIndex;

    TreeTransfer(ProjectTree tree, TreeDragSource source, TreeDropTarget target) {
        this.tree = tree;
        this.source = source;
        this.target = target;
    }

    public int getSourceActions(JComponent component) {
        return MOVE;
    }

    protected Transferable createTransferable(JComponent component) {
        TreePath path = tree.getSelectionPath();
        if (path == null || !source.canDrag(path)) {
            return null;
        }
        dragged = path;
        tree.autoExpand = true;
        return new StringSelection(path.getLastPathComponent().toString());
    }

    protected void exportDone(JComponent component, Transferable data, int action) {
        dragged = null;
        tree.autoExpand = false;
    }

    public boolean canImport(TransferSupport support) {
        return support.isDrop() && dragged != null && locate((JTree.DropLocation) support.getDropLocation())
                && target.canDropAt(dropPath, dragged, dropIndex);
    }

    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        tree.autoExpand = false;
        target.moveNodes(dragged, null, dropPath, dropIndex);
        return true;
    }

    /**
     * Turns the place under the mouse into a row and an index: on a row that takes drops as a
     * whole before it, on another row into it, between rows before the next one or after the
     * last. A row cannot go into itself or below.
     */
    private boolean locate(JTree.DropLocation location) {
        TreePath path = location.getPath();
        if (path == null) {
            return false;
        }
        TreeNode parent = (TreeNode) path.getLastPathComponent();
        int child = location.getChildIndex();
        if (child == -1) {
            dropPath = path;
            dropIndex = target.canDrop(path) ? -1 : 0;
        } else if (child < parent.getChildCount()) {
            dropPath = path.pathByAddingChild(parent.getChildAt(child));
            dropIndex = -1;
        } else if (parent.getChildCount() > 0) {
            dropPath = path.pathByAddingChild(parent.getChildAt(parent.getChildCount() - 1));
            dropIndex = 1;
        } else {
            dropPath = path;
            dropIndex = 0;
        }
        ProjectNode node = ((TreeItem) dropPath.getLastPathComponent()).getNode();
        return !dragged.isDescendant(dropPath) && dropPath.getParentPath() != null
                && (dropIndex != 0 || node.getGroup() != null || node.getSortedList() != null);
    }
}
