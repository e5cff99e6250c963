package norterex;

/**
 * Merges a branch into the current branch of the selected working tree.
 */
final class MergeAction extends Action2 {
    private final ProjectModel scope;
    private final RepoConfig config;
    private final TaskQueue taskQueue;

    MergeAction(ProjectModel scope, RepoConfig config, TaskQueue taskQueue) {
        this.scope = scope;
        this.config = config;
        this.taskQueue = taskQueue;
        scope.addAction(this);
    }

    protected boolean isEnabled() {
        return super.isEnabled() && scope.isReady() && scope.getWorkingTrees().size() == 1;
    }

    public void perform() {
        WorkingTree tree = (WorkingTree) scope.getWorkingTrees().iterator().next();
        MergeChangesPage page = new MergeChangesPage(config.getMergeSettings(), taskQueue.getExecutor().open(tree));
        if (!SelectionFilter.showDialog(page, taskQueue.getTaskContext())) {
            return;
        }
        taskQueue.getExecutor().run(new MergeTask(tree.getDirectory(), page.getBranch(), page.getStyle()), new TaskTitle("Merge"));
    }
}
