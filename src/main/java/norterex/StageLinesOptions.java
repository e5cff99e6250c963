package norterex;

import java.io.File;

/**
 * Saving the index side of Stage Lines stages its text: the index of the file becomes it.
 */
public final class StageLinesOptions implements ConflictOptions {
    private final RepositoryPath repository;
    private final CommitController workspace;

    StageLinesOptions(RepositoryPath repository, CommitController workspace) {
        this.repository = repository;
        this.workspace = workspace;
    }

    public void saved(File file) {
        workspace.run(new StagePatchTask(repository, file), new TaskTitle("Stage Lines"));
    }
}
