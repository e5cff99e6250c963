/*
 * For each repository it is given, this logs the reset, runs git reset through that repository's
 * commands, and then asks the updater to rescan.
 */
package norterex;

import java.util.Set;

/**
 * Resets each repository to the commit in the given mode.
 */
final class ResetOperation extends RepositoryOperation {
    private final RefName commit;
    private final ResetMode mode;

    ResetOperation(Set repositories, RefName commit, ResetMode mode) {
        super(repositories);
        this.commit = commit;
        this.mode = mode;
    }

    protected void execute(RepositoryPath repository, RepositoryContext repositoryContext, Monitor monitor, RepositoryUpdater updater,
            ProgressTarget progress, Cancellable cancellable) throws GitException {
        log.info("Reset " + repository + " to " + commit.getName() + " (" + mode + ")");
        repositoryContext.getCommands().reset(monitor, commit, mode, new ProgressMonitorAdapter(progress));
        // A full rescan follows, because a reset can change the index and working tree anywhere.
        updater.update(repository, Depth.FULL);
    }
}
