package norterex;

/**
 * Starts a task on the repositories it opens through the cache; output goes to the monitor and
 * results to the result handler.
 */
public interface ProcessFactory {

    void start(RepositoryContextFactory cache, ResultHandler results, Monitor monitor, ProgressTarget progress,
            Cancellable cancellable) throws GitException;
}
