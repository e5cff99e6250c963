package norterex;

import java.util.Arrays;

/**
 * Moves HEAD with git reset: to a commit, or back to the parent of the last commit.
 */
public final class ResetCommands extends GitCommandRunner {
    public ResetCommands(RepositoryContext context) {
        super(context);
    }

    public void reset(Monitor monitor, RefName commit, ResetMode mode, ProgressMonitor progress) throws GitException {
        progress.begin();
        execute("reset", Arrays.asList(new String[]{"-q", "--" + mode.name().toLowerCase(), commit.getName()}), monitor, false);
        progress.setProgress(1.0);
    }

    /**
     * Opens the last commit again: HEAD goes back to its parent, its changes stay staged.
     */
    public void begin(Monitor monitor) throws GitException {
        execute("reset", Arrays.asList(new String[]{"-q", "--soft", "HEAD~1"}), monitor, false);
    }
}
