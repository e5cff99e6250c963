/*
 * Listens for tree expansions and, while the tree's autoExpand flag is set, calls setExpandedState
 * with false on each expanded path; collapses are ignored.
 */
package norterex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

class TreeExpansionHandler implements TreeExpansionListener {
    final ProjectTree tree;

    TreeExpansionHandler(ProjectTree tree) {
        this.tree = tree;
    }

    public void treeExpanded(TreeExpansionEvent event) {
        if (tree.autoExpand) {
            TreePath path = event.getPath();
            tree.setExpandedState(path, false);
        }
    }

    public void treeCollapsed(TreeExpansionEvent event) {
    }
}
