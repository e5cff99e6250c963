/*
 * Opens the merge page with the stored merge settings and the selected working tree. Only when the
 * user confirms does it queue a merge task for that tree's folder with the chosen branch and
 * style.
 */
package norterex;

/**
 * Merges a branch into the current branch of the selected working tree.
 */
final class MergeAction extends RefCommand {
    private final RepoConfig config;

    MergeAction(ProjectModel scope, RepoConfig config, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.config = config;
    }

    protected void onRequest(ActionModel model) {
        WorkingTree tree = getWorkingTree();
        // The page gets a repository context opened for this tree, which its branch picker is
        // built on.
        MergeChangesPage page = new MergeChangesPage(config.getMergeSettings(), environment.getExecutor().open(tree));
        if (!MessageDialogs.showDialog(page, environment.getTaskContext())) {
            return;
        }
        environment.getExecutor().run(new MergeTask(tree.getDirectory(), page.getBranch(), page.getStyle()), new TaskTitle("Merge"));
    }
}
