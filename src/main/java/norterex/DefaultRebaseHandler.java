/*
 * Runs git rebase --onto through GitRunner on the context's repository.
 */
package norterex;

import java.util.Arrays;

/**
 * Rebases the branches of a repository.
 */
final class DefaultRebaseHandler implements RebaseHandler {
    private final RepositoryContext context;

    DefaultRebaseHandler(RepositoryContext context) {
        this.context = context;
    }

    public void rebase(String onto, String upstream, String start, Monitor monitor) throws GitException {
        // Without start no branch is named, so git rebases the branch that is checked out.
        new GitRunner(context).run("rebase", Arrays.asList(start != null ? new String[]{"--onto", onto, upstream, start} : new String[]{"--onto", onto, upstream}), monitor);
    }
}
