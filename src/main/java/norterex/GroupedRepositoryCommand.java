package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A task on paths (RepositoryPath entries) that works on each repository in turn, with the paths of
 * that repository, in its own repository context and with its share of the progress.
 */
abstract class GroupedRepositoryCommand extends RepositoryTask {
    static final Logger LOG = LogFactory.getLogger("norterex.command");

    private final Collection paths;

    protected GroupedRepositoryCommand(Collection paths) {
        this.paths = paths;
    }

    /**
     * The paths are FileNodes of the repository.
     */
    protected abstract void executeForRepository(List paths, RepositoryContext repositoryContext, Monitor monitor, ChangeTracker tracker,
            ProgressTarget progress, Cancellable cancellable) throws GitException;

    public void execute(RepositoryContextFactory contexts, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        ProgressIterator repositories = new ProgressIterator(RepositoryPath.getRepositories(paths), progress);
        while (repositories.hasNext() && !cancellable.isCancelled()) {
            FileCacheLookup repository = (FileCacheLookup) repositories.next();
            List own = new ArrayList();
            for (Object path : paths) {
                if (((RepositoryPath) path).getRepository().equals(repository)) {
                    own.add(((RepositoryPath) path).getPath());
                }
            }
            executeForRepository(own, contexts.open(repository), monitor, new ChangeTracker(updater, repository), repositories, cancellable);
        }
    }
}
