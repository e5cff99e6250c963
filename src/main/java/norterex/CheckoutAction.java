package norterex;

import java.util.List;

import javax.swing.JComponent;

/**
 * Check Out: a branch, which is switched to, or a commit, tag or remote branch, checked out
 * detached; typed, or chosen from the refs through the RefChooserField field.
 */
final class CheckoutAction extends RefCommand {
    CheckoutAction(ProjectModel scope, ActionFactory services, ActionFactory checkout, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    protected void onRequest(ActionModel model) {
        final WorkingTree tree = getWorkingTree();
        new RepositoryInputAction(new RepositoryPath(tree, FileNode.ROOT), false) {
            protected void onInput(List refs) {
                final RefChooserField field = new RefChooserField("Commit or branch", new RefFilter(refs, true, true, true),
                        environment.getTaskContext());
                DialogBase dialog = new DialogBase("Check Out", "Check out a branch, or a commit detached.") {
                    protected JComponent createContent() {
                        return field;
                    }
                };
                dialog.getButtons().setOkLabel("Check Out");
                if (MessageDialogs.showDialog(dialog, environment.getTaskContext())) {
                    environment.getExecutor().run(new CheckoutOperation(new Revision(tree, field.getSelectedValue())), new TaskTitle("Check Out"));
                }
            }
        }.start(environment);
    }
}
