package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Merges a branch into the current branch of a working tree. A merge with conflicts leaves them in
 * the working tree, to be resolved and committed.
 */
final class MergeTask extends RepositoryTask {
    private final File workTree;
    private final String branch;
    private final Style style;

    MergeTask(File workTree, String branch, Style style) {
        this.workTree = workTree;
        this.branch = branch;
        this.style = style;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        List args = new ArrayList();
        args.add("--no-edit");
        if (style == Style.MERGE_COMMIT) {
            args.add("--no-ff");
        }
        args.add(branch);
        try {
            new GitRunner(cache.open(new WorkTreeRoot(workTree))).run("merge", args, monitor);
        }
        catch (GitException e) {
            if (!new GitRepository(workTree).isMerging()) {
                throw e;
            }
            throw new GitException("Merging " + branch + " has caused conflicts.",
                    "Resolve the conflicts in the working tree, then commit the merge.");
        }
    }
}
