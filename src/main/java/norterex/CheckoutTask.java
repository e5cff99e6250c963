/*
 * Writes one file, as stored in a commit, to a target chosen by the user. execute opens a
 * repository context and resolves the commit by running the job's commit job with a TreeCallback
 * that fills a ResultHolder. It then writes the file node's content for that tree to a temporary
 * file, copies it to the target and deletes the temporary copy.
 */
package norterex;

import java.io.File;
import java.io.IOException;

final class CheckoutTask extends CommandRunner {
    private final CheckoutJob job;
    private final File target;
    private final FileCacheLookup fileCache;
    private final RepositoryContextFactory checkouts;

    public CheckoutTask(CheckoutJob job, File target, FileCacheLookup fileCache, RepositoryContextFactory checkouts, TaskContext lockSet) {
        super(lockSet);
        this.job = job;
        this.target = target;
        this.fileCache = fileCache;
        this.checkouts = checkouts;
    }

    @Override
    protected void execute(ProgressTarget progress, Cancellable cancellable)
            throws GitException {
        RepositoryContext checkoutTree = checkouts.open(fileCache);
        try {
            CommitId id = resolveTree(job, checkoutTree);
            File checkout = FileWriter.writeToTempFile(job.getFileNode(), TreeIdentity.of(id), checkoutTree);
            try {
                StreamUtil.copyFile(checkout, target);
                checkout.delete();
            } catch (IOException e) {
                throw new GitException("Could not check out file.", e);
            }
        } finally {
            // The tracker is refreshed on every exit path, including when resolving or writing
            // throws.
            checkoutTree.refreshTracker();
        }
    }

    private static CommitId resolveTree(CheckoutJob job, RepositoryContext repositoryContext) {
        // The holder starts with the commit job's default result, so that value is returned when
        // the callback never stores one.
        ResultHolder holder = new ResultHolder(job.getCommitJob().getDefaultResult());
        CommitJob commitJob = job.getCommitJob();
        TreeCallback callback = new TreeCallback(job, holder);
        commitJob.run(callback, repositoryContext.getTracker());
        return (CommitId) holder.get();
    }
}
