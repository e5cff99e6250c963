/*
 * Offers to pack a repository once its loose objects pile up. offerCleanUp opens the repository
 * through the CommitController and gives up quietly if status is disabled, the tracker is busy or
 * the count fails. Once the count reaches 1000 it asks the user, and on consent it runs a
 * CleanupAction for this repository alone through the same controller. init, onStart and onStop do
 * nothing.
 */
package norterex;

import java.util.Collections;

public final class HousekeepingTask implements Lifecycle {
    static final Logger LOG = LogFactory.getLogger("norterex.database");
    private final FileCacheLookup repositoryId;
    private final TaskContext context;
    private final CommitController accessor;

    public static int countLooseObjects(RepositoryContext repositoryContext) throws GitException {
        // Counts by running the repository's object counter with a RepackStatsParser and reading
        // its count.
        return repositoryContext.getObjectCounter().execute(new RepackStatsParser(null)).getCount();
    }

    public HousekeepingTask(FileCacheLookup repositoryId, TaskContext context, CommitController accessor) {
        this.repositoryId = repositoryId;
        this.context = context;
        this.accessor = accessor;
    }

    public Object getSelf() {
        return this;
    }

    public void init() {
    }

    public void offerCleanUp() {
        RepositoryContext repositoryContext = this.accessor.open(this.repositoryId);

        int looseObjects;
        try {
            GitEnvironment settings = repositoryContext.getSettings();
            if (!settings.isStatusEnabled()) {
                return;
            }

            if (!repositoryContext.getTracker().isIdle()) {
                return;
            }

            try {
                looseObjects = countLooseObjects(repositoryContext);
            } catch (GitException e) {
                // A failed count is logged at trace level, and no dialog appears.
                LOG.trace(e.getMessage(), e);
                return;
            }
        } finally {
            // This runs on every exit from the try, including both early returns, so
            // refreshTracker follows every open.
            repositoryContext.refreshTracker();
        }

        // Only suggest a clean-up once enough loose objects have piled up.
        if (looseObjects < 1000) {
            // For example, 999 loose objects end here, while 1000 reach the dialog.
            return;
        }

        if (!MessageDialogs.confirm("Repository", "Do you want to clean up the repository " + this.repositoryId.getFile(FileNode.ROOT) + "?", "The repository contains " + looseObjects + " loose objects. Packing these objects, amongst some other housekeeping tasks, is recommended now.", "Clean Up", false, this.context)) {
            return;
        }

        CleanupAction cleanup = new CleanupAction(Collections.singleton(this.repositoryId), false);
        this.accessor.run(cleanup, new TaskTitle("Clean Up"));
    }

    public void onStop() {
    }

    public void onStart() {
    }
}
