package norterex;

import java.util.Iterator;
import java.util.Set;

/**
 * Tags the HEAD commit of each target: annotated with the message, lightweight without one (a
 * blank message is none); an existing tag is replaced only with overwrite.
 */
final class TagOperation extends RepositoryTask {
    private final Set targets;
    private final String name;
    private final String message;
    private final boolean overwrite;

    TagOperation(Set targets, String name, String message, boolean overwrite) {
        this.targets = targets;
        this.name = name;
        this.message = message;
        this.overwrite = overwrite;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        for (Iterator it = targets.iterator(); it.hasNext(); ) {
            DirectoryRef root = ((TagTarget) it.next()).getCommit();
            new GitBranchTagCommands(cache.open(new WorkTreeRoot(root.getWorkTree())))
                    .createTag(name, overwrite, message.trim().length() > 0 ? message : null, monitor);
        }
    }
}
