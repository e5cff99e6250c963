package norterex;

import java.util.Set;

/**
 * Resets the repository hard to the given commit, then clears any status text and refreshes the
 * repository.
 */
final class ResetHardOperation extends RepositoryOperation {
    public ResetHardOperation(Set set, StatusCallback callback) {
        super(set);
        this.listener = callback;
    }

    @Override
    protected void execute(
            Repository2 repository2,
            RepositoryContext repositoryContext,
            RevisionId commitId,
            RepositoryRefresher refresher,
            ProgressTarget progressTarget,
            Cancellable cancellable) throws GitException {
        log.info("Reset Hard " + repository2);
        repositoryContext.getCommands().reset(commitId, RefName.DEFAULT, ResetMode.HARD, new ProgressAdapter(progressTarget));
        // The callback is optional; without one, no status is cleared.
        if (this.listener != null) {
            this.listener.setStatus((String) null);
        }
        // The full refresh runs after the reset, so the view shows the rewritten working tree.
        refresher.refresh(repository2, Depth.FULL);
    }

    private final StatusCallback listener;
}
