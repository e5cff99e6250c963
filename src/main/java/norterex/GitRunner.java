package norterex;

import java.io.File;
import java.util.List;

/**
 * Runs a git command whose output lines the caller reads itself.
 */
final class GitRunner extends GitCommandRunner {
    GitRunner(RepositoryContext context) {
        super(context);
    }

    GitRunner(GitEnvironment settings, File directory) {
        super(settings, directory);
    }

    void run(String command, List args, Monitor monitor) throws GitException {
        execute(command, args, monitor, false);
    }
}
