package norterex;

/**
 * Reset Submodule: the submodule returns to not initialized, its checkout removed; git refuses
 * while it has local changes.
 */
final class SubmoduleResetAction extends SubmoduleAction {
    SubmoduleResetAction(ProjectModel scope, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    protected boolean accepts(StatusNode node) {
        return StatusCode.isSubmodule(node.getStatus()) && node.getSubmodule().getState() == SubmoduleState.INITIALIZED;
    }

    protected void perform(StatusNode node) {
        DirectoryRef ref = node.getRef(true);
        if (MessageDialogs.confirm("Reset Submodule", "Do you want to reset the submodule " + ref.getName() + "?",
                "Its checkout is removed; Initialize clones it again.", "Reset", true, taskQueue.getTaskContext())) {
            run("Reset Submodule", "deinit", ref);
        }
    }
}
