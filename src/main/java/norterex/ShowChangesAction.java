/*
 * Checks that the selection is exactly one file with a change, creates temporary files for the
 * non-working-tree sides, and runs a RevisionFilesTask to fill them. When that task finishes, its
 * callback labels both sides with their revisions and opens the compare window. The compare mode
 * is read once from the changes view's settings and fixes the left and right sides, which
 * revisions are fetched and which side can be saved.
 */
package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Compares the selected file as the changes view does (the working tree or the index with HEAD,
 * or the working tree with the index) in a compare window, where the working tree side can be
 * edited and saved.
 */
final class ShowChangesAction extends SelectionCommand {
    private final ChangesView changes;

    ShowChangesAction(ProjectModel scope, ChangesView changes, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.changes = changes;
    }

    @Override
    protected boolean isEnabled() {
        // A selected directory holding two modified files gives two matches and so stays disabled.
        return super.isEnabled() && scope.getSelectedItems().size() == 1 && getFiles(StatusCode.UNTRACKED, StatusCode.STAGED_NEW,
                StatusCode.STAGED_MODIFIED, StatusCode.STAGED_DELETED, StatusCode.UNSTAGED_MODIFIED, StatusCode.UNSTAGED_DELETED,
                StatusCode.MODIFIED_BOTH).size() == 1;
    }

    public void perform() {
        final RepositoryPath repository = (RepositoryPath) getFiles(StatusCode.values()).get(0);
        final CompareMode mode = changes.getSettings().getCompareMode();
        // HEAD is on the left in every mode except working tree against index, where the left side
        // is the index.
        final boolean headLeft = mode != CompareMode.WORKING_TREE_VS_INDEX;
        final File left;
        final File right;
        try {
            left = RevisionFilesTask.createFile(repository);
            // Only index against HEAD needs a second temporary file; otherwise the right side is
            // the entry's own working-tree path from getDirectory.
            right = mode == CompareMode.INDEX_VS_HEAD ? RevisionFilesTask.createFile(repository) : repository.getDirectory();
        }
        catch (IOException e) {
            // Nothing is fetched or shown when a temporary file cannot be made.
            MessageDialogs.showError("Show Changes", "Could not create a temporary file.", e.getMessage(), getContext());
            return;
        }
        // Index against HEAD fetches two revisions, HEAD and the empty name; the other modes fetch
        // one, the empty name being used where the side is labelled Index.
        String[] revisions = mode == CompareMode.INDEX_VS_HEAD ? new String[] {"HEAD", ""} : new String[] {headLeft ? "HEAD" : ""};
        run(new RevisionFilesTask(repository, revisions, new File[] {left, right}, new Runnable() {
            public void run() {
                FileActions actions = FileActions.create(taskQueue.getWindow());
                Revision leftRevision = actions.resolveRevision(new Revision(repository.getRepository(), headLeft ? "HEAD" : "Index"));
                CompareInput a = new CompareInput(left, leftRevision.getName() + ": " + repository.getName(), null, leftRevision, new BinaryContent(left),
                        repository);
                Revision rightRevision = mode == CompareMode.INDEX_VS_HEAD ? new Revision(repository.getRepository(), "Index") : repository.getRevision();
                FileSources target = new FileSources(new FileOutputSource(right), rightRevision, rightRevision);
                CompareInput b = new CompareInput(right, rightRevision.getName() + ": " + repository.getName(),
                        mode == CompareMode.INDEX_VS_HEAD ? null : target, rightRevision, new BinaryContent(right), repository);
                actions.compareFiles(a, b, repository.getName());
            }
        }), "Show Changes");
    }
}
