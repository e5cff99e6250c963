package norterex;

/**
 * Rebases the current branch of the selected working tree, or the part of it the user selects,
 * onto another branch.
 */
final class RebaseAction extends RefCommand {
    RebaseAction(ProjectModel scope, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    protected void onRequest(ActionModel model) {
        WorkingTree tree = getWorkingTree();
        RebaseDialog dialog = new RebaseDialog(environment.getExecutor().open(tree));
        if (!MessageDialogs.showDialog(dialog, environment.getTaskContext())) {
            return;
        }
        environment.getExecutor().run(new RebaseTask(tree.getDirectory(), dialog.getBranch(), dialog.getUpstream(), dialog.getStart()), new TaskTitle("Rebase"));
    }
}
