/*
 * Runs "git submodule update", with --force when chosen, for each module in the set's iteration
 * order. Each update runs in its superproject's work tree through SubmoduleAction.runSubmodule.
 * The first GitException stops the remaining updates.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

/**
 * Updates initialized submodules (ModuleRepository): checks out the commit their superproject
 * records, with force over local changes.
 */
final class SubmoduleUpdateTask extends RepositoryTask {
    private final Set modules;
    private final boolean force;

    SubmoduleUpdateTask(Set modules, boolean force, ModuleOptions options, TaskContext context) {
        this.modules = modules;
        this.force = force;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        for (Iterator it = modules.iterator(); it.hasNext(); ) {
            // Every member must be a ModuleRepository; the cast fails for anything else.
            DirectoryRef ref = ((ModuleRepository) it.next()).getRef();
            SubmoduleAction.runSubmodule(cache, force ? "update --force" : "update", ref, monitor);
        }
    }
}
