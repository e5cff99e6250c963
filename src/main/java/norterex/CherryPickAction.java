package norterex;

import java.util.Collections;

/**
 * Applies commits of another branch to the selected working tree; the commit message is prepared
 * for the next commit.
 */
final class CherryPickAction extends RefCommand {
    private final GitFacade vcs;

    CherryPickAction(ProjectModel scope, GitFacade vcs, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.vcs = vcs;
    }

    protected void onRequest(ActionModel model) {
        WorkingTree tree = getWorkingTree();
        CherryPickDialog dialog = new CherryPickDialog(environment.getExecutor().open(tree));
        if (!MessageDialogs.showDialog(dialog, environment.getTaskContext())) {
            return;
        }
        GitRepository repository = new GitRepository(tree.getDirectory());
        environment.getExecutor().run(new CherryPickTask(Collections.singleton(new RepositoryPath(repository, FileNode.ROOT)),
                dialog.getCommits(), vcs.getCommitClient(repository)), new TaskTitle("Cherry-Pick"));
    }
}
