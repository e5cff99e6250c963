package norterex;

import javax.swing.JComponent;

/**
 * The directories part of a project window: the projects and the directory tree, with its tool
 * bar.
 */
public final class DirectoriesPanel {
    final ProjectManager projectManager;
    final DirectoryTree tree;
    private JComponent toolBar;

    public DirectoriesPanel(ProjectManager projectManager, DirectoryTree tree) {
        this.projectManager = projectManager;
        this.tree = tree;
    }

    public void setToolBar(JComponent toolBar) {
        this.toolBar = toolBar;
    }
}
