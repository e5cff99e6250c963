package norterex;

/**
 * Add Branch: a new branch at the HEAD commit of the selection's working tree (AddBranchAction).
 */
final class BranchAddAction extends RefCommand {
    final TaskQueue taskQueue;
    private final RepositoryLock lock = new RepositoryLock();

    BranchAddAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.taskQueue = taskQueue;
    }

    protected void onRequest(ActionModel model) {
        WorkingTree tree = getWorkingTree();
        new AddBranchAction(this, new RepositoryPath(tree, FileNode.ROOT), false, lock, new Revision(tree, "HEAD")).start(taskQueue);
    }
}
