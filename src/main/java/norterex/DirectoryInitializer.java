package norterex;

import java.io.File;
import java.util.List;

/**
 * Makes a folder a Git repository: git init with the arguments of its policy.
 */
final class DirectoryInitializer extends GitCommandRunner {
    private final List arguments;

    DirectoryInitializer(List arguments) {
        this(null, null, arguments);
    }

    private DirectoryInitializer(GitEnvironment settings, File directory, List arguments) {
        super(settings, directory);
        this.arguments = arguments;
    }

    /**
     * The initialization of the directory with git of the settings (an GitEnvironment); run
     * does it.
     */
    public DirectoryInitializer initialize(Object settings, File directory) {
        return new DirectoryInitializer((GitEnvironment) settings, directory, arguments);
    }

    public void run(Monitor monitor) throws GitException {
        execute("init", arguments, monitor, false);
    }
}
