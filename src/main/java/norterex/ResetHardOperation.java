/*
 * Repository operation built from a set and an optional message target. Its execute step performs
 * a hard reset through the repository context's commands.
 */
package norterex;

import java.util.Set;

/**
 * Resets the repository hard to its HEAD commit, then clears any status text and refreshes the
 * repository.
 */
final class ResetHardOperation extends RepositoryOperation {
    public ResetHardOperation(Set set, MessageTarget callback) {
        super(set);
        this.callback = callback;
    }

    @Override
    protected void execute(
            RepositoryPath repository,
            RepositoryContext repositoryContext,
            Monitor monitor,
            RepositoryUpdater updater,
            ProgressTarget progressTarget,
            Cancellable cancellable) throws GitException {
        log.info("Reset Hard " + repository);
        // The reset reports its progress to the progress target through a ProgressMonitorAdapter.
        repositoryContext.getCommands().reset(monitor, RefName.HEAD, ResetMode.HARD, new ProgressMonitorAdapter(progressTarget));
        // The callback is optional; when it is null, the status text step is skipped.
        if (this.callback != null) {
            this.callback.setMessage(null);
        }
        updater.update(repository, Depth.FULL);
    }

    private final MessageTarget callback;
}
