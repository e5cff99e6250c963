/*
 * Asks for a stash message in a dialog, then runs git stash push for the first working tree of the
 * command's context in a repository task on the executor. The text field is shared with the
 * dialog's anonymous content and read only after the user confirms with the Stash button.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Save Stash: the local changes of the selected working tree go onto the stash, with the message
 * the user gives, and the working tree is reset to HEAD.
 */
final class StashSaveAction extends AbstractCommand {
    StashSaveAction(ProjectModel scope, TaskQueue taskQueue) {
        super(scope, taskQueue);
        scope.addAction(this);
    }

    protected void perform(Event e) {
        final WorkingTree workingTree = (WorkingTree) ((CommandContext) e).getWorkingTrees().iterator().next();
        // Final so the anonymous dialog can add it and perform can read it after the dialog
        // closes.
        final JTextField message = new JTextField(30);
        DialogBase dialog = new DialogBase("Save Stash", "Put the local changes onto the stash and reset the working tree to HEAD.") {
            protected JComponent createContent() {
                JPanel panel = new JPanel(new BorderLayout(6, 0));
                panel.add(new JLabel("Message:"), BorderLayout.WEST);
                panel.add(message, BorderLayout.CENTER);
                return panel;
            }
        };
        dialog.getButtons().setOkLabel("Stash");
        // A cancelled dialog returns before anything is stashed.
        if (!MessageDialogs.showDialog(dialog, environment.getTaskContext())) {
            return;
        }
        // The message is trimmed; when nullIfEmpty returns null, save adds no -m option and git
        // stash push uses its own message.
        final String text = StringUtil.nullIfEmpty(message.getText().trim());
        environment.getExecutor().run(new RepositoryTask() {
            public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
                    Cancellable cancellable) throws GitException {
                cache.open(workingTree).getStashCommands().save(text, monitor);
            }
        }, new TaskTitle("Save Stash"));
    }
}
