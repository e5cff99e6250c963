/*
 * Loads the refs of the selection's working tree in the background and shows them in a ref dialog
 * whose OK button reads Check Out. On OK, it runs a checkout of the selected ref's name as a
 * revision of that same tree.
 */
package norterex;

import java.util.List;

/**
 * Browse Branches: the local and remote branches and the tags in a tree (RefSelectionDialog); the
 * one selected can be checked out.
 */
final class BranchBrowseAction extends RefCommand {
    BranchBrowseAction(ProjectModel scope, ActionFactory branches, ActionFactory browse, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    protected void onRequest(ActionModel model) {
        final WorkingTree tree = getWorkingTree();
        new RepositoryInputAction(new RepositoryPath(tree, FileNode.ROOT), false) {
            protected void onInput(List refs) {
                RefFilter filter = new RefFilter(refs, true, true, true);
                RefSelectionDialog dialog = new RefSelectionDialog("Branches and Tags", filter);
                // Only the label changes; the dialog's own OK handling stays.
                dialog.getButtons().setOkLabel("Check Out");
                if (MessageDialogs.showDialog(dialog, environment.getTaskContext())) {
                    // Reached only when the dialog returned true; the ref is checked out by its
                    // full name, not by its label.
                    environment.getExecutor().run(new CheckoutOperation(new Revision(tree, filter.getSelection().getRef().getName())),
                            new TaskTitle("Check Out"));
                }
            }
        }.start(environment);
    }
}
