package norterex;

/**
 * Rebases the current branch of the selected working tree, or the part of it the user selects,
 * onto another branch.
 */
final class RebaseAction extends Action2 {
    private final ProjectModel scope;
    private final TaskQueue taskQueue;

    RebaseAction(ProjectModel scope, TaskQueue taskQueue) {
        this.scope = scope;
        this.taskQueue = taskQueue;
        scope.addAction(this);
    }

    protected boolean isEnabled() {
        return super.isEnabled() && scope.isReady() && scope.getWorkingTrees().size() == 1;
    }

    public void perform() {
        WorkingTree tree = (WorkingTree) scope.getWorkingTrees().iterator().next();
        RebaseDialog dialog = new RebaseDialog(taskQueue.getExecutor().open(tree));
        if (!SelectionFilter.showDialog(dialog, taskQueue.getTaskContext())) {
            return;
        }
        taskQueue.getExecutor().run(new RebaseTask(tree.getDirectory(), dialog.getBranch(), dialog.getUpstream()), new TaskTitle("Rebase"));
    }
}
