/*
 * Commits the given files grouped by repository. The progress iterator walks the distinct
 * repositories of the files, and each repository gets one commit holding only its own files, all
 * with the same message. After the last commit the client is told once whether to keep the
 * message.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Commits the chosen files, each repository with its own commit.
 */
public final class FileCommitTask extends RepositoryTask {
    private final Collection files;
    private final String message;
    private final CommitClient client;
    private final boolean retainMessage;

    public FileCommitTask(Collection files, String message, CommitClient client, boolean retainMessage) {
        this.files = files;
        this.message = message;
        this.client = client;
        this.retainMessage = retainMessage;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        ProgressIterator repositories = new ProgressIterator(RepositoryPath.getRepositories(files), progress);
        while (repositories.hasNext()) {
            FileCacheLookup repository = (FileCacheLookup) repositories.next();
            List own = new ArrayList();
            // Each pass scans the whole collection, so r repositories and n files cost r times n
            // checks; every element must be a RepositoryPath for the cast to hold.
            for (Object file : files) {
                if (((RepositoryPath) file).getRepository().equals(repository)) {
                    own.add(file);
                }
            }
            client.commit(cache.open(repository), own, false, message, monitor);
        }
        // Reached only when every commit returned; an exception from commit skips it.
        client.committed(retainMessage);
    }
}
