/*
 * Offered only for submodules that are still registered. After the user confirms, a queued task
 * opens the repository of the directory's work tree and hands the submodule path to
 * SubmoduleConfig.removeSubmodule. It then stages .gitmodules and removes the submodule from the
 * index only.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Unregister Submodule: the submodule is removed from .gitmodules and from the index; its
 * directory stays as it is.
 */
final class SubmoduleUnregisterAction extends SubmoduleAction {
    SubmoduleUnregisterAction(ProjectModel scope, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    protected boolean accepts(StatusNode node) {
        return StatusCode.isSubmodule(node.getStatus()) && node.getStatus() != StatusCode.SUBMODULE_UNREGISTERED;
    }

    protected void perform(StatusNode node) {
        // The reference is read on the calling thread and captured final for the queued task.
        final DirectoryRef ref = node.getRef(true);
        if (!MessageDialogs.confirm("Unregister Submodule", "Do you want to unregister the submodule " + ref.getName() + "?",
                "It is removed from .gitmodules and from the index; its directory stays.", "Unregister", true, taskQueue.getTaskContext())) {
            return;
        }
        taskQueue.getExecutor().run(new RepositoryTask() {
            public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
                    Cancellable cancellable) throws GitException {
                RepositoryContext context = cache.open(new WorkTreeRoot(ref.getWorkTree()));
                // This runs before git, so the add that follows stages .gitmodules as this call
                // leaves it.
                SubmoduleConfig.removeSubmodule(context.getTracker(), ref.getPath());
                // git rm refuses while .gitmodules has changes that are not staged
                GitRunner git = new GitRunner(context);
                List args = new ArrayList();
                args.add("--");
                // Placing the name after "--" makes git read it as a path and never as an option.
                args.add(SubmoduleConfig.GITMODULES.getPath().substring(1));
                git.run("add", args, monitor);
                // --cached removes the gitlink from the index only, and -q suppresses git's
                // listing of the removed path.
                git.run("rm", args("-q --cached", ref.getPath().getPath().substring(1)), monitor);
            }
        }, new TaskTitle("Unregister Submodule"));
    }
}
