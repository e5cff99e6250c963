package norterex;

import java.awt.Component;

import javax.swing.DropMode;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree of the Project Manager: groups and projects, moved by drag and drop.
 */
final class ProjectTree extends JTree {
    /**
     * Set while a row is dragged; the tree then opens no group it passes (TreeExpansionHandler).
     */
    boolean autoExpand;

    ProjectTree(TreeModel model) {
        super(model);
        setRootVisible(false);
        setShowsRootHandles(true);
        setDragEnabled(true);
        setDropMode(DropMode.ON_OR_INSERT);
        addTreeExpansionListener(new TreeExpansionHandler(this));
        setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                    boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
                ProjectNode node = ((TreeItem) value).getNode();
                setIcon(node != null && node.getHolder() != null ? ProjectIcons.getProjectIcon() : ProjectIcons.getProjectGroupIcon());
                return this;
            }
        });
    }

    @Override
    public void setExpandedState(TreePath path, boolean state) {
        super.setExpandedState(path, state);
    }
}
