/*
 * Runs git's clean-up on each repository in turn: a ProgressIterator walks the set and reports
 * overall progress, and each cleanUp reports through an adapter on that same iterator.
 */
package norterex;

import java.util.Set;

/**
 * Cleans up repositories with git gc; aggressive also prunes unreachable objects of any age.
 */
final class CleanupAction extends RepositoryTask {
    private final Set repositories;
    private final boolean aggressive;

    CleanupAction(Set repositories, boolean aggressive) {
        this.repositories = repositories;
        this.aggressive = aggressive;
    }

    public void execute(RepositoryContextFactory contexts, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        ProgressIterator iterator = new ProgressIterator(repositories, progress);
        while (iterator.hasNext()) {
            // Each element must be a FileCacheLookup; opening it gives the context whose
            // maintenance does the work.
            RepositoryContext context = contexts.open((FileCacheLookup) iterator.next());
            context.getMaintenance().cleanUp(aggressive, monitor, new ProgressMonitorAdapter(iterator));
        }
    }
}
