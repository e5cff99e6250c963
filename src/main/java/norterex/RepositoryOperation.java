package norterex;

import java.util.Set;

/**
 * A task that runs one operation on each of its repositories (FileCacheLookup keys), one after
 * another, each in its own repository context with its share of the progress.
 */
abstract class RepositoryOperation extends RepositoryTask {
    protected static final Logger log = LogFactory.getLogger("sg.operation");

    private final Set repositories;

    protected RepositoryOperation(Set repositories) {
        this.repositories = repositories;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        ProgressIterator items = new ProgressIterator(repositories, progress);
        while (items.hasNext() && !cancellable.isCancelled()) {
            FileCacheLookup repository = (FileCacheLookup) items.next();
            execute(new RepositoryPath(repository, FileNode.ROOT), cache.open(repository), monitor, updater, items, cancellable);
        }
    }

    protected abstract void execute(RepositoryPath repository, RepositoryContext repositoryContext, Monitor monitor,
            RepositoryUpdater updater, ProgressTarget progress, Cancellable cancellable) throws GitException;
}
