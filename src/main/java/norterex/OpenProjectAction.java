package norterex;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Opens a working tree: asks for its folder, finds the project that shows it or makes one, and
 * shows that project in this or a new window.
 */
final class OpenProjectAction extends Action2 {
    private final ProjectWindow window;
    private final ProjectManager projects;

    OpenProjectAction(ProjectWindow window, ProjectManager projects) {
        this.window = window;
        this.projects = projects;
    }

    @Override
    public void perform() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Open Working Tree");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(window) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        open(chooser.getSelectedFile());
    }

    /**
     * Shows the working tree of the folder; a folder that is not in a repository is refused.
     */
    void open(File folder) {
        File workTree = folder.getAbsoluteFile();
        if (!new File(workTree, ".git").exists()) {
            SelectionFilter.showError("Open Working Tree", "'" + folder + "' is not the root of a Git working tree.", null,
                    window.getRepoModel());
            return;
        }
        Project project = projects.findProject(workTree);
        if (project == null) {
            project = new Project(workTree.getName(), workTree);
            projects.addProject(project);
        }
        window.open(project, true, true);
    }
}
