/*
 * Runs one git command on the selected paths of each repository, grouped by
 * GroupedRepositoryCommand. Each path is then marked as changed so that it is rescanned.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Runs "git command options -- paths" in each repository on its paths, then has them rescanned.
 */
final class GitPathsCommand extends GroupedRepositoryCommand {
    private final String command;
    private final List options;

    GitPathsCommand(Collection paths, String command, String... options) {
        super(paths);
        this.command = command;
        this.options = Arrays.asList(options);
    }

    protected void executeForRepository(List paths, RepositoryContext repositoryContext, Monitor monitor, ChangeTracker tracker,
            ProgressTarget progress, Cancellable cancellable) throws GitException {
        // Options come first, then "--", so git reads every later argument as a path even if it
        // starts with a dash; options [-f] with paths a and b give "-f -- a b".
        List args = new ArrayList(options);
        args.add("--");
        for (Object path : paths) {
            args.add(SelectedFiles.gitArgument((FileNode) path));
        }
        new GitRunner(repositoryContext).run(command, args, monitor);
        // Paths are marked only after the command returns; a failing command throws first, so
        // nothing is marked.
        for (Object path : paths) {
            tracker.markChanged((FileNode) path, Depth.FLAT);
        }
    }
}
