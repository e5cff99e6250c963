/*
 * Commits each repository of the set in turn, opening a fresh context for each, then calls the
 * client's committed once with retainMessage. The loop does not check the cancellable, so every
 * repository is visited unless a commit throws.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

/**
 * Commits what the index of each repository holds; with ignoreUntracked, the changes of all
 * tracked files are staged first, untracked files left aside.
 */
public final class RepositoryCommitTask extends RepositoryTask {
    private final Set repositories;
    private final String message;
    private final boolean ignoreUntracked;
    private final boolean retainMessage;
    private final CommitClient client;

    public RepositoryCommitTask(Set repositories, String message, boolean ignoreUntracked, boolean retainMessage,
            CommitClient client) {
        this.repositories = repositories;
        this.message = message;
        this.ignoreUntracked = ignoreUntracked;
        this.retainMessage = retainMessage;
        this.client = client;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        // The iterator is built over both the set and the progress target; each element must be a
        // FileCacheLookup, or the cast fails.
        for (Iterator it = new ProgressIterator(repositories, progress); it.hasNext(); ) {
            // A GitException from one commit leaves the loop at once, so later repositories stay
            // uncommitted and committed is never called.
            client.commit(cache.open((FileCacheLookup) it.next()), null, ignoreUntracked, message, monitor);
        }
        client.committed(retainMessage);
    }
}
