/*
 * Clones by running git clone with progress output, from the remote URL into the directory's
 * absolute path, in the current directory.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Clones a Git repository, remote or local, with git clone.
 */
final class GitCloneCommand extends GitCommandRunner implements CloneCommand {
    GitCloneCommand(GitEnvironment settings) {
        super(settings, null);
    }

    public void cloneRemoteRepository(RemoteLocation remote, File directory, Monitor output, ProgressTarget progress)
            throws GitException {
        List arguments = new ArrayList();
        arguments.add(remote.getUrl());
        arguments.add(directory.getAbsolutePath());
        // Receiving objects fills the progress from 0.0 to 0.8, and resolving deltas fills it from
        // 0.8 to 1.0.
        execute("clone", arguments, output, true,
                new ProgressPrefixMatcher(progress, 0.0, 0.8, "Receiving objects: "),
                new ProgressPrefixMatcher(progress, 0.8, 1.0, "Resolving deltas: "));
    }
}
