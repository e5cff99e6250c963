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
        List args = new ArrayList(options);
        args.add("--");
        for (Object path : paths) {
            // the root directory is the path "/", which git takes as "."
            String gitPath = ((FileNode) path).getPath().substring(1);
            args.add(gitPath.length() == 0 ? "." : gitPath);
        }
        new GitRunner(repositoryContext).run(command, args, monitor);
        for (Object path : paths) {
            tracker.markChanged((FileNode) path, Depth.FLAT);
        }
    }
}
