package norterex;

/**
 * A file of a commit to save as it is there; a file the commit deletes as it was before.
 */
final class CheckoutJob {
    private final CommitNode commit;
    private final CommitFile file;

    CheckoutJob(CommitNode commit, CommitFile file) {
        this.commit = commit;
        this.file = file;
    }

    /**
     * A deleted file has a version only when the commit has a parent.
     */
    boolean canCheckOut() {
        return file.getStatus() != 'D' || !commit.getParentCommits().isEmpty();
    }

    FileNode getFileNode() {
        return file.getPath();
    }

    CommitJob getCommitJob() {
        return new CommitJob(commit, file.getStatus() == 'D');
    }
}
