package norterex;

/**
 * Cleans up the repositories of the selection: git gc packs their objects and drops what is no
 * longer needed.
 */
final class AdminCleanupAction extends SelectionCommand {
    AdminCleanupAction(ProjectModel scope, TaskContext context, TaskQueue taskQueue) {
        super(scope, taskQueue);
        setDescription(CleanUpStrings.getCleanUpDescription());
    }

    public void perform() {
        if (!MessageDialogs.confirm(CleanUpStrings.getCleanUp(), "Do you want to clean up the selected repositories?",
                CleanUpStrings.getCleanUpDescription(), CleanUpStrings.getCleanUp(), false, getContext())) {
            return;
        }
        run(new CleanupAction(scope.getSelectionState().getRepositories(), false), CleanUpStrings.getCleanUp());
    }
}
