/*
 * Deletes paths from disk one repository at a time. executeForRepository gets the paths of one
 * RepositoryContext, resolves each to a File, deletes it, reports progress and marks the change on
 * the ChangeTracker. Directories are removed with their contents only when recursive is true.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class DeleteFilesTask extends GroupedRepositoryCommand {
    private final boolean recursive;

    public DeleteFilesTask(Collection paths, boolean recursive) {
        super(paths);
        this.recursive = recursive;
    }

    @Override
    protected void executeForRepository(List paths, RepositoryContext repositoryContext, Monitor monitor, ChangeTracker tracker, ProgressTarget progress, Cancellable cancellable) throws GitException {
        FileCacheLookup repository = repositoryContext.getRepository();
        LOG.info("Delete " + paths + " from " + repository + " (recursively=" + this.recursive + ")");
        // Sorting a copy in PATH_ORDER fixes the deletion order and leaves the caller's list
        // untouched.
        ArrayList sorted = new ArrayList(paths);
        Collections.sort(sorted, Sorting.PATH_ORDER);
        for (FileNode node : (Iterable<FileNode>) new ProgressIterable(sorted, progress)) {
            // Cancelling stops before the next path; paths already deleted stay deleted and are
            // already marked as changed.
            if (cancellable.isCancelled()) {
                return;
            }

            File file = repository.getFile(node);
            // Paths that no longer exist, for example ones inside a directory removed earlier in
            // this loop, are skipped without error.
            if (!file.exists()) {
                continue;
            }

            if (this.recursive && file.isDirectory()) {
                progress.setMessage(Messages.translate("Deleting directory " + file.getAbsolutePath()));
                // The directory is marked deep before the delete is tried, so it stays marked even
                // when the delete fails.
                tracker.markChanged(node, Depth.DEEP);
                if (!StreamUtil.deleteRecursively(file)) {
                    throw new GitException("Could not recursively delete '" + file.getAbsolutePath() + "'.");
                }
                continue;
            }

            progress.setMessage(Messages.translate("Deleting file " + file.getAbsolutePath()));
            // Without recursive, a directory also reaches this point, and File.delete fails on a
            // non-empty one, which raises the error.
            if (!file.delete()) {
                throw new GitException("Could not delete '" + file.getAbsolutePath() + "'.");
            }
            tracker.markChanged(node, Depth.FLAT);
        }
    }
}
