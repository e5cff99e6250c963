package norterex;

import java.util.Set;

/**
 * Resets the repository hard to its HEAD commit, then clears any status text and refreshes the
 * repository.
 */
final class ResetHardOperation extends RepositoryOperation {
    public ResetHardOperation(Set set, MessageTarget callback) {
        super(set);
        this.listener = callback;
    }

    @Override
    protected void execute(
            Repository2 repository2,
            RepositoryContext repositoryContext,
            Monitor commitId,
            RepositoryUpdater refresher,
            ProgressTarget progressTarget,
            Cancellable cancellable) throws GitException {
        log.info("Reset Hard " + repository2);
        repositoryContext.getCommands().reset(commitId, RefName.HEAD, ResetMode.HARD, new ProgressMonitorAdapter(progressTarget));
        // The callback is optional; without one, no status is cleared.
        if (this.listener != null) {
            this.listener.setMessage((String) null);
        }
        // The full refresh runs after the reset, so the view shows the rewritten working tree.
        refresher.update(repository2, Depth.FULL);
    }

    private final MessageTarget listener;
}
