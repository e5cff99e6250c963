package norterex;

import java.io.File;
import java.util.Collections;

/**
 * Saving the result of a conflict marks the file resolved: git add.
 */
final class ConflictSession implements ConflictOptions {
    private final RepositoryPath repository;
    private final CommitController workspace;

    ConflictSession(RepositoryPath repository, CommitController workspace) {
        this.repository = repository;
        this.workspace = workspace;
    }

    public void saved(File file) {
        workspace.run(new GitPathsCommand(Collections.singleton(repository), "add"), new TaskTitle("Mark Resolved"));
    }
}
