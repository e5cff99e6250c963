/*
 * Enabled only when exactly one item is selected and exactly one conflicting file is found. It
 * creates three temporary files, runs a task that writes index stages 1, 2 and 3 into them, and
 * then opens the Conflict Solver with repository.getDirectory() as the output and MERGE_HEAD as
 * the revision merged in.
 */
package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Opens the Conflict Solver for the selected conflicting file: its base, ours and theirs versions
 * are the stages 1, 2 and 3 of the index.
 */
final class ConflictSolverAction extends SelectionCommand {
    private final ProjectWindow window;

    ConflictSolverAction(ProjectModel scope, ProjectWindow window, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.window = window;
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && scope.getSelectedItems().size() == 1 && getFiles(StatusCode.CONFLICT).size() == 1;
    }

    public void perform() {
        final RepositoryPath repository = (RepositoryPath) getFiles(StatusCode.CONFLICT).get(0);
        // files[0], files[1] and files[2] receive :1, :2 and :3, which ConflictInfo takes as base,
        // ours and theirs in that order.
        final File[] files = new File[3];
        try {
            for (int i = 0; i < files.length; i++) {
                files[i] = RevisionFilesTask.createFile(repository);
            }
        }
        catch (IOException e) {
            // If any temporary file can not be made, the command ends here and no task is started.
            MessageDialogs.showError("Conflict Solver", "Could not create a temporary file.", e.getMessage(), getContext());
            return;
        }
        // Opening the Solver is given to the task as its Runnable rather than done after run
        // returns.
        run(new RevisionFilesTask(repository, new String[] {":1", ":2", ":3"}, files, new Runnable() {
            public void run() {
                try {
                    FileActions.create(window).resolveConflicts(repository, new ConflictInfo(files[0], files[1], files[2], repository.getDirectory(),
                            repository, new Revision(repository.getRepository(), "MERGE_HEAD")));
                }
                catch (IOException e) {
                    // A failure to open the Solver is only reported; nothing else is undone.
                    MessageDialogs.showError("Conflict Solver", "Could not open the Conflict Solver.", e.getMessage(), getContext());
                }
            }
        }), "Conflict Solver");
    }
}
