/*
 * Runs git config and git cherry-pick --no-commit on the context's repository through GitRunner,
 * reporting to the given monitor.
 */
package norterex;

import java.util.Arrays;

/**
 * Git operations on a repository.
 */
final class DefaultGitOperations implements GitOperations {
    private final RepositoryContext context;

    DefaultGitOperations(RepositoryContext context) {
        this.context = context;
    }

    public void setConfigValue(String key, String value, Monitor monitor) throws GitException {
        new GitRunner(context).run("config", Arrays.asList(new String[]{key, value}), monitor);
    }

    public void cherryPickNoCommit(CommitId commit, Monitor monitor) throws GitException {
        try {
            new GitRunner(context).run("cherry-pick", Arrays.asList(new String[]{"--no-commit", commit.getName()}), monitor);
        }
        catch (GitException e) {
            // A failed cherry-pick becomes a CherryPickException only when the index cache reports
            // conflicts; any other failure is rethrown unchanged.
            if (!context.getTracker().getIndexCache().hasConflicts()) {
                throw e;
            }
            throw new CherryPickException(e.getMessage(), e.getDetails());
        }
    }
}
