package norterex;

/**
 * Synchronize Submodule: the URL .gitmodules registers for the submodule is copied to the
 * superproject's configuration and to the submodule's remote.
 */
final class SubmoduleSyncAction extends SubmoduleAction {
    SubmoduleSyncAction(ProjectModel scope, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    protected boolean accepts(StatusNode node) {
        return StatusCode.isSubmodule(node.getStatus()) && node.getStatus() != StatusCode.SUBMODULE_UNREGISTERED;
    }

    protected void perform(StatusNode node) {
        run("Synchronize Submodule", "sync", node.getRef(true));
    }
}
