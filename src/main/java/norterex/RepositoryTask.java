package norterex;

/**
 * A command that runs in the background on repositories: git through the checkout cache, its
 * output to the monitor, its progress to the target. It reports the repositories it changed to the
 * updater, which rescans them.
 */
public abstract class RepositoryTask {
    public abstract void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException;
}
