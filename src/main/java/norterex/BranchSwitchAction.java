/*
 * Loads the refs of the selection's working tree in the background and shows them in
 * BranchSelectPanel. On OK, it checks out the chosen branch label as a revision of that tree.
 */
package norterex;

import java.util.List;

/**
 * Switch Branch: checks out another local branch, chosen in BranchSelectPanel.
 */
final class BranchSwitchAction extends RefCommand {
    BranchSwitchAction(ProjectModel scope, ActionFactory branches, ActionFactory rebase, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    protected void onRequest(ActionModel model) {
        final WorkingTree tree = getWorkingTree();
        new RepositoryInputAction(new RepositoryPath(tree, FileNode.ROOT), false) {
            protected void onInput(List refs) {
                BranchSelectPanel panel = new BranchSelectPanel(refs);
                if (MessageDialogs.showDialog(panel, environment.getTaskContext())) {
                    // Reached only after OK, which the panel enables just while a branch is
                    // selected, so getBranch isn't null here.
                    environment.getExecutor().run(new CheckoutOperation(new Revision(tree, panel.getBranch())), new TaskTitle("Switch Branch"));
                }
            }
        }.start(environment);
    }
}
