package norterex;

import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Takes the rows dropped on a tree. A drop is at a row: before it (index -1), into it (0) or
 * after it (1).
 */
interface TreeDropTarget {
    /**
     * True when a drop anywhere on the row goes before it.
     */
    boolean canDrop(TreePath path);

    boolean canDropAt(TreePath path, TreePath draggedPath, int index);

    void moveNodes(TreePath draggedPath, List draggedNodes, TreePath path, int index);
}
