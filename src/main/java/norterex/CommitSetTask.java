/*
 * Runs a subclass's per-repository step over a set of repository paths. It opens each repository
 * from the context factory just before that repository's step. All steps share the single result
 * handler that execute builds, and each repository the handler is given is rescanned by the
 * updater to infinite depth.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

/**
 * A task on commits that runs in each of its repositories (RepositoryPath entries) in turn; the
 * repositories it changed are rescanned.
 */
abstract class CommitSetTask extends RepositoryTask {
    protected static final Logger LOG = LogFactory.getLogger("sg.command.commits");

    private final Set paths;

    protected CommitSetTask(Set paths) {
        this.paths = paths;
    }

    protected abstract void process(RepositoryPath repository, RepositoryContext context, Monitor monitor,
            ResultHandler handler, ProgressTarget target, Cancellable cancellable) throws GitException;

    public void execute(RepositoryContextFactory cache, Monitor monitor, final RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        ResultHandler handler = new ResultHandler() {
            public void handleResult(RepositoryPath repository, UpdateMode mode) {
                updater.update(repository, Depth.INFINITY);
            }
        };
        // Cancellation is checked only between repositories, so a step that is already running
        // must watch the cancellable itself.
        for (Iterator it = paths.iterator(); it.hasNext() && !cancellable.isCancelled(); ) {
            RepositoryPath repository = (RepositoryPath) it.next();
            process(repository, cache.open(repository.getRepository()), monitor, handler, progress, cancellable);
        }
    }
}
