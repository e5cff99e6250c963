package norterex;

import java.io.File;

/**
 * Finds the file of an entry in its working tree and hands it to the callback on the event thread.
 */
public final class RevisionTask extends RepositoryTask {
    private final RepositoryPath repository;
    private final RevisionCallback callback;

    public RevisionTask(RepositoryPath repository, RevisionCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        final File file = repository.getDirectory();
        if (!file.exists()) {
            throw new GitException(file + " does not exist.");
        }
        UiThread.invokeLater(new Runnable() {
            public void run() {
                callback.open(file);
            }
        });
    }
}
