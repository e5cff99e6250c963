package norterex;

import java.io.File;

/**
 * Adds the folder to the project list as a project, unless a project shows it already; the main
 * window offers it once the setup is done.
 */
final class OpenProjectTask implements Runnable {
    private final File folder;

    OpenProjectTask(SetupFrame frame, File folder) {
        this.folder = folder;
    }

    public void run() {
        ProjectManager projects = ApplicationCore.getInstance().getServices().getProjectManager();
        if (projects.findProject(folder) == null) {
            projects.addProject(new Project(folder.getName(), folder));
        }
    }
}
