/*
 * Deferred call that opens a repository. It captures the opener and its arguments, and on execute
 * passes them in one open call with the boolean argument fixed to false.
 */
package norterex;

import java.io.File;
import java.util.Map;

/**
 * The captured map and listener are passed on as they are, so later changes to the map are seen at
 * execution.
 */
public final class RepositoryOpenTask implements Executable {

    private final RepositoryOpener target;

    private final Map options;

    private final String name;

    private final File directory;

    private final FileSystemAccess listener;

    private final TaskContext context;

    public RepositoryOpenTask(RepositoryOpener opener, Map optionMap, String repositoryName, File repositoryDirectory, FileSystemAccess fileFilter, TaskContext taskContext) {
        target = opener;
        options = optionMap;
        name = repositoryName;
        directory = repositoryDirectory;
        listener = fileFilter;
        context = taskContext;
    }

    public void execute() {
        target.open(options, false, name, directory, context, listener);
    }
}
