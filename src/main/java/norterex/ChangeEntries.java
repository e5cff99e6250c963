package norterex;

/**
 * The versions of a file of a checkout job.
 */
final class ChangeEntries {
    private ChangeEntries() {
    }

    /**
     * The file in the commit whose tree holds its version.
     */
    static ChangeEntry createEntry(CheckoutJob job, RepositoryContext context) {
        ResultHolder holder = new ResultHolder(job.getCommitJob().getDefaultResult());
        job.getCommitJob().run(new TreeCallback(job, holder), context.getTracker());
        return new ChangeEntry(job.getFileNode(), (CommitId) holder.get());
    }

    static IndexChangeEntry createIndexEntry(CheckoutJob job, RepositoryContext context) {
        return new IndexChangeEntry(job.getFileNode());
    }
}
