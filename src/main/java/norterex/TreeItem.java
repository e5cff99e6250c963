package norterex;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A row of the Project Manager's tree, showing an entry of the list.
 */
final class TreeItem extends DefaultMutableTreeNode {
    TreeItem(ProjectNode node) {
        super(node);
    }

    public ProjectNode getNode() {
        return (ProjectNode) getUserObject();
    }
}
