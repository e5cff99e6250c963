package norterex;

import java.io.File;

/**
 * Opens the Stage Lines window of a file: its HEAD, index and working tree texts.
 */
public interface StageLinesOpener {
    void openStageLines(RepositoryPath repository, File baseFile, File oursFile, File workingTreeFile, Revision baseRevision, Revision oursRevision,
            Revision selectionRevision, StageLinesOptions options) throws GitException;
}
