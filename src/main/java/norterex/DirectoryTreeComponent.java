package norterex;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The directory tree of the project window: the working trees and their directories, each
 * directory that is not simply versioned with its status. Its nodes hold DirectoryNodes.
 */
public final class DirectoryTreeComponent extends JTree {
    DirectoryTreeComponent() {
        super(new DefaultTreeModel(new DefaultMutableTreeNode()));
        setRootVisible(false);
        setShowsRootHandles(true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                DirectoryNode node = (DirectoryNode) ((DefaultMutableTreeNode) value).getUserObject();
                return super.getTreeCellRendererComponent(tree, node != null ? DirectoryTreeComponent.getText(node) : "", selected, expanded, false, row, hasFocus);
            }
        });
    }

    public void setPopupMenu(JPopupMenu popup) {
        setComponentPopupMenu(popup);
    }

    /**
     * A working tree shows its folder's path, a directory its name and, unless it is versioned,
     * its status.
     */
    static String getText(DirectoryNode node) {
        String name = node.getParent() == null ? node.getRepository(false).getDirectory().getPath() : node.getName();
        return node.getTreeRef() == StatusCode.VERSIONED ? name : name + " (" + FileTable.getStatusText(node.getTreeRef()) + ")";
    }
}
