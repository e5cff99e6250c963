/*
 * The GitRunner's output flows back through this task's own Monitor methods, and the last stdout
 * line is kept in topLevel. isTopLevel compares that line with the chosen folder. The outcome goes
 * to the event thread as final copies. There, either an error dialog shows or open() adds the
 * folder as a root, lists the project and shows it.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs on the window's worker: git checks that the location is the top folder of a working tree.
 * Then, on the event thread, the folder becomes a working tree of the project, a new project joins
 * the list, and the store's window shows the project.
 */
final class OpenRepositoryTask implements Runnable, Monitor {
    private final RepositoryLocation location;
    private final File folder;
    private final Project project;
    private final ProjectList projectList;
    private final RepositoryStore store;
    private final GitEnvironment settings;
    private final TaskContext context;
    private String topLevel;

    OpenRepositoryTask(RepositoryLocation location, File folder, Project project, ProjectList projectList,
            RepositoryStore store, GitEnvironment settings, TaskContext context) {
        this.location = location;
        this.folder = folder;
        this.project = project;
        this.projectList = projectList;
        this.store = store;
        this.settings = settings;
        this.context = context;
    }

    public void run() {
        String error;
        String gitSaid = null;
        try {
            // This task is its own monitor, so the rev-parse output arrives in handleOutput.
            // stderr is dropped.
            new GitRunner(settings, location.getDirectory()).run("rev-parse", Collections.singletonList("--show-toplevel"), this);
            // A folder inside a working tree but below its top passes git yet fails here. For
            // example, opening repo/src yields top level repo, which does not equal repo/src.
            error = isTopLevel() ? null : "'" + folder + "' is not the top folder of a Git working tree.";
        } catch (GitException e) {
            error = e.getMessage();
            gitSaid = e.getDetails();
        }
        final String message = error;
        final String details = gitSaid;
        UiThread.invokeLater(new Runnable() {
            public void run() {
                if (message != null) {
                    MessageDialogs.showError("Open Working Tree", message, details, context);
                } else {
                    open();
                }
            }
        });
    }

    public void handleOutput(String line) {
        // Keeps only the latest line. --show-toplevel prints a single path.
        topLevel = line;
    }

    public void handleError(String line) {
    }

    private boolean isTopLevel() {
        try {
            // Both paths are canonicalized, so symlinks or ".." segments do not cause a false
            // mismatch. An IOException counts as not the top folder.
            return topLevel != null && new File(topLevel).getCanonicalFile().equals(folder.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    private void open() {
        // Works on a copy of the root directories. The folder is added only when absent, so
        // reopening a folder never duplicates it.
        List roots = new ArrayList(project.getRoot().getDirectories());
        if (!roots.contains(folder)) {
            roots.add(folder);
            project.getConfig().setRootPaths(new RootPathList(roots));
        }
        // A project already in the list is not added again. Only the store's window is asked to
        // show it.
        if (!projectList.getProjects().contains(project)) {
            store.getProjectList().addProject(project);
        }
        store.show(project);
    }
}
