/*
 * Opens Stage Lines for one selected file with working tree changes. isEnabled allows it only when
 * exactly one item is selected and exactly one file has such changes. perform writes texts into
 * two new temporary files through a RevisionFilesTask on the task queue, then opens the window on
 * them and on the working tree file. Saving the index side goes through StageLinesOptions, which
 * stages the saved text on the task queue's executor.
 */
package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Opens Stage Lines for the selected file with working tree changes: the changes taken into its
 * index side are staged when it is saved.
 */
final class StageLinesAction extends SelectionCommand {
    StageLinesAction(ProjectModel scope, SelectionTracker tracker, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && scope.getSelectedItems().size() == 1
                && getFiles(StatusCode.UNSTAGED_MODIFIED, StatusCode.UNSTAGED_DELETED, StatusCode.MODIFIED_BOTH).size() == 1;
    }

    public void perform() {
        // Any status is taken here, since isEnabled has limited the selection to one changed file.
        final RepositoryPath repository = (RepositoryPath) getFiles(StatusCode.values()).get(0);
        final File[] files = new File[2];
        try {
            files[0] = RevisionFilesTask.createFile(repository);
            files[1] = RevisionFilesTask.createFile(repository);
        }
        catch (IOException e) {
            // Without both temporary files the window cannot open, so nothing is run.
            MessageDialogs.showError("Stage Lines", "Could not create a temporary file.", e.getMessage(), getContext());
            return;
        }
        run(new RevisionFilesTask(repository, new String[] {"HEAD", ""}, files, new Runnable() {
            public void run() {
                FileActions actions = FileActions.create(taskQueue.getWindow());
                try {
                    // files[0] and files[1] become the base and ours files, paired with the HEAD
                    // and Index revisions; a GitException from resolving HEAD or opening shows an
                    // error.
                    actions.openStageLines(repository, files[0], files[1], repository.getDirectory(), actions.resolveRevision(new Revision(repository.getRepository(), "HEAD")),
                            new Revision(repository.getRepository(), "Index"), repository.getRevision(),
                            new StageLinesOptions(repository, taskQueue.getExecutor()));
                }
                catch (GitException e) {
                    MessageDialogs.showError("Stage Lines", e.getMessage(), e.getDetails(), getContext());
                }
            }
        }), "Stage Lines");
    }
}
