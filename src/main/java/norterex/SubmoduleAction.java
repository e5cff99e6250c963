package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A submodule command on the one directory selected in the project window; git runs in the
 * working tree the directory is in.
 */
abstract class SubmoduleAction extends AppAction {
    protected final ProjectModel scope;
    protected final TaskQueue taskQueue;

    protected SubmoduleAction(ProjectModel scope, TaskQueue taskQueue) {
        this.scope = scope;
        this.taskQueue = taskQueue;
        scope.addAction(this);
    }

    protected abstract boolean accepts(StatusNode node);

    protected abstract void perform(StatusNode node);

    protected boolean isEnabled() {
        StatusNode node = scope.getSelection().getNode();
        return super.isEnabled() && scope.isReady() && node != null && accepts(node);
    }

    public void perform() {
        perform(scope.getSelection().getNode());
    }

    /**
     * Runs "git submodule command -- path" on the directory's submodule.
     */
    protected void run(String title, final String command, final DirectoryRef ref) {
        taskQueue.getExecutor().run(new RepositoryTask() {
            public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
                    Cancellable cancellable) throws GitException {
                runSubmodule(cache, command, ref, monitor);
            }
        }, new TaskTitle(title));
    }

    /**
     * Runs "git submodule command -- path" in the working tree the directory is in.
     */
    static void runSubmodule(RepositoryContextFactory cache, String command, DirectoryRef ref, Monitor monitor) throws GitException {
        new GitRunner(cache.open(new WorkTreeRoot(ref.getWorkTree()))).run("submodule", args(command, ref.getPath().getPath().substring(1)), monitor);
    }

    /**
     * The words of the command, then the path.
     */
    static List args(String command, String path) {
        List args = new ArrayList(Arrays.asList(command.split(" ")));
        args.add("--");
        args.add(path);
        return args;
    }
}
