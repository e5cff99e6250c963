/*
 * Mirrors the ProjectManager's group tree in a Swing tree model by building TreeItem nodes
 * recursively from the root group, and rebuilds the whole model on each project change it is told
 * of. Each rebuild expands every row. The earlier selection is found again by comparing nodes by
 * identity, so it survives only while the same node objects stay in the tree.
 */
package norterex;

import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The Project Manager's tree of the groups and projects; it is built again whenever the list
 * changes.
 */
final class ProjectTreeView implements ProjectListener {
    private final ProjectManager projects;
    private final DefaultTreeModel model = new DefaultTreeModel(null);
    private final ProjectTree tree = new ProjectTree(model);

    ProjectTreeView(ProjectManager projects) {
        this.projects = projects;
        reload();
    }

    public ProjectTree getTree() {
        return tree;
    }

    public ProjectGroup getRoot() {
        return projects.getRoot();
    }

    /**
     * Shows the list as it is now, with the entry selected.
     */
    public void selectNode(ProjectNode node) {
        reload();
        select(node);
    }

    public void setAllExpanded(boolean expanded) {
        if (expanded) {
            // getRowCount is read on each pass, so rows revealed by an expansion are expanded as
            // well.
            for (int row = 0; row < tree.getRowCount(); row++) {
                tree.expandRow(row);
            }
        } else {
            // Collapsing from the last row upward keeps the indexes of the rows not yet visited
            // valid; collapsing a row only removes rows below it.
            for (int row = tree.getRowCount() - 1; row >= 0; row--) {
                tree.collapseRow(row);
            }
        }
    }

    public void projectChanged(Project project) {
        // The selection is saved before reload, because setRoot replaces every tree path.
        TreePath selected = tree.getSelectionPath();
        reload();
        if (selected != null) {
            select(((TreeItem) selected.getLastPathComponent()).getNode());
        }
    }

    private void reload() {
        model.setRoot(createItem(projects.getRoot()));
        setAllExpanded(true);
    }

    private void select(ProjectNode node) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            // Matching is by identity; if a node appears in several rows, the last match is the
            // one left selected.
            if (((TreeItem) path.getLastPathComponent()).getNode() == node) {
                tree.setSelectionPath(path);
                tree.scrollPathToVisible(path);
            }
        }
    }

    private static TreeItem createItem(ProjectNode node) {
        TreeItem item = new TreeItem(node);
        // Only groups and sorted lists have children; a project entry becomes a leaf.
        List children = node.getGroup() != null ? node.getGroup().getChildren()
                : node.getSortedList() != null ? node.getSortedList().getItems() : null;
        if (children != null) {
            for (Object child : children) {
                item.add(createItem((ProjectNode) child));
            }
        }
        return item;
    }
}
