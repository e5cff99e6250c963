/*
 * Asks for a directory and runs a DirectoryInitTask on it through the task queue's executor. The
 * task is given a callback that has the open request open that directory.
 */
package norterex;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Creates a repository in a new or an existing folder with git init, then offers to open it.
 */
final class CreateAction extends AppAction {
    private final ProjectModel scope;
    private final TaskQueue taskQueue;
    private final OpenRepositoryRequest openRequest;

    CreateAction(ProjectModel scope, TaskQueue taskQueue) {
        this.scope = scope;
        this.taskQueue = taskQueue;
        // One open request is made here and reused; the callback sets its payload before each
        // perform.
        this.openRequest = new OpenRepositoryRequest(taskQueue.getWindow(), false);
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && !scope.isBusy();
    }

    @Override
    public void perform() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Create Repository");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Cancelling or closing the chooser returns without starting any task.
        if (chooser.showDialog(taskQueue.getTaskContext().getOwner(), "Create") != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // Made absolute, and final so the callback can capture it.
        final File directory = chooser.getSelectedFile().getAbsoluteFile();
        taskQueue.getExecutor().run(new DirectoryInitTask(directory, taskQueue.getWindow(), new Runnable() {
            public void run() {
                openRequest.setPayload(new RequestPayload(PayloadKind.FILE, directory));
                openRequest.perform();
            }
        }), "Create");
    }
}
