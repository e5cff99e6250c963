/*
 * Enabled only for a selected node that is not a submodule. perform asks for a URL in a dialog
 * listing the remembered ones and remembers the entered URL on the calling thread. It then queues
 * a task that runs "git submodule add -- url" in the selected directory.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Register Submodule: the repository at the URL or path the user enters is cloned as a submodule
 * into the selected directory.
 */
final class SubmoduleRegisterAction extends SubmoduleAction {
    private final ModuleOptions options;

    SubmoduleRegisterAction(ProjectModel scope, TaskQueue taskQueue, ModuleOptions options) {
        super(scope, taskQueue);
        this.options = options;
    }

    protected boolean accepts(StatusNode node) {
        return !StatusCode.isSubmodule(node.getStatus());
    }

    protected void perform(StatusNode node) {
        final File directory = node.getRef(true).getDirectory();
        SubmoduleDialog dialog = new SubmoduleDialog(options.getUrls());
        // Cancelling the dialog ends the action before anything is remembered or run.
        if (!MessageDialogs.showDialog(dialog, taskQueue.getTaskContext())) {
            return;
        }
        final String url = dialog.getUrl();
        // The URL is remembered before git runs, so it stays in the list even if the add fails.
        options.addUrl(url);
        final GitEnvironment settings = taskQueue.getWindow().getValue();
        taskQueue.getExecutor().run(new RepositoryTask() {
            public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
                    Cancellable cancellable) throws GitException {
                List args = new ArrayList();
                args.add("add");
                args.add("--");
                args.add(url);
                new GitRunner(settings, directory).run("submodule", args, monitor);
            }
        }, new TaskTitle("Add Submodule"));
    }
}
