/*
 * The three CompareSides are built from the stored files and revision names. Only the middle side
 * gets FileSources, built from a FileOutputSource over oursFile and oursRevision. Both outer sides
 * pass null. The editor goes into a CompareWindow registered with the frame's registry and using
 * the Stage Lines accelerators. After run, the caller checks exception[0]: it is written only on
 * failure.
 */
package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Opens the Stage Lines window: HEAD left, the working tree right, and between them the index,
 * which takes changes from either side and is staged on saving. An IOException goes to the
 * one-element array.
 */
final class OpenStageLinesTask implements Runnable {
    private final FileActions actions;
    private final File baseFile;
    private final Revision baseRevision;
    private final File oursFile;
    private final Revision oursRevision;
    private final File workingTreeFile;
    private final Revision selectionRevision;
    private final RepositoryPath repository;
    private final StageLinesOptions options;
    private final IOException[] exception;

    OpenStageLinesTask(FileActions actions, File baseFile, Revision baseRevision, File oursFile, Revision oursRevision, File workingTreeFile,
            Revision selectionRevision, RepositoryPath repository, StageLinesOptions options, IOException[] exception) {
        this.actions = actions;
        this.baseFile = baseFile;
        this.baseRevision = baseRevision;
        this.oursFile = oursFile;
        this.oursRevision = oursRevision;
        this.workingTreeFile = workingTreeFile;
        this.selectionRevision = selectionRevision;
        this.repository = repository;
        this.options = options;
        this.exception = exception;
    }

    public void run() {
        try {
            MergeEditor editor = new MergeEditor(new CompareSide(baseRevision.getName(), baseFile, null),
                    new CompareSide(oursRevision.getName(), oursFile, new FileSources(new FileOutputSource(oursFile), oursRevision, oursRevision)),
                    new CompareSide(selectionRevision.getName(), workingTreeFile, null), options, false, actions.compareOptions.getDisplayOptions(),
                    actions.compareState.getStyle());
            // The title comes from the repository name. For example, a repository named app gives
            // "[app] - Stage Lines".
            CompareWindow window = new CompareWindow(actions.getFrame().getRegistry(), "[" + repository.getName() + "] - Stage Lines", editor,
                    actions.accelerators.getStageLinesAccelerators(), true, actions.resultHandler);
            window.applyLayout(null);
            window.setVisible(true);
        }
        catch (IOException e) {
            // Only slot 0 is written, so the caller's array needs a length of at least one. The
            // window is not shown in this case.
            exception[0] = e;
        }
    }
}
