package norterex;

/**
 * Add Tag: a tag on the HEAD commit of the selection's working tree (AddTagTask).
 */
final class BranchAddTagAction extends RefCommand {
    final TaskQueue taskQueue;
    private final RepositoryLock lock = new RepositoryLock();

    BranchAddTagAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.taskQueue = taskQueue;
    }

    protected void onRequest(ActionModel model) {
        WorkingTree tree = getWorkingTree();
        new AddTagTask(this, new RepositoryPath(tree, FileNode.ROOT), false, lock,
                new TagTarget(new DirectoryRef(tree.getDirectory(), FileNode.ROOT)), taskQueue.getExecutor()).start(taskQueue);
    }
}
