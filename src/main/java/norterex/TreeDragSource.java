package norterex;

import javax.swing.tree.TreePath;

/**
 * Tells which rows of a tree can be dragged.
 */
interface TreeDragSource {
    boolean canDrag(TreePath path);
}
