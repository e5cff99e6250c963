package norterex;

import java.util.Collections;

/**
 * Applies commits of another branch to the selected working tree; the commit message is prepared
 * for the next commit.
 */
final class CherryPickAction extends Action2 {
    private final ProjectModel scope;
    private final GitFacade vcs;
    private final TaskQueue taskQueue;

    CherryPickAction(ProjectModel scope, GitFacade vcs, TaskQueue taskQueue) {
        this.scope = scope;
        this.vcs = vcs;
        this.taskQueue = taskQueue;
        scope.addAction(this);
    }

    protected boolean isEnabled() {
        return super.isEnabled() && scope.isReady() && scope.getWorkingTrees().size() == 1;
    }

    public void perform() {
        WorkingTree tree = (WorkingTree) scope.getWorkingTrees().iterator().next();
        CherryPickDialog dialog = new CherryPickDialog(taskQueue.getExecutor().open(tree));
        if (!SelectionFilter.showDialog(dialog, taskQueue.getTaskContext())) {
            return;
        }
        GitRepository repository = new GitRepository(tree.getDirectory());
        taskQueue.getExecutor().run(new CherryPickTask(Collections.singleton(new Repository2(repository, FileNode.ROOT)),
                dialog.getCommits(), vcs.getCommitClient(repository)), new TaskTitle("Cherry-Pick"));
    }
}
