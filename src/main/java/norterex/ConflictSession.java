package norterex;

import java.io.File;
import java.util.Collections;

/**
 * Saving the result of a conflict marks the file resolved: git add.
 */
final class ConflictSession implements ConflictOptions {
    private final Repository2 repository;
    private final CommitController workspace;

    ConflictSession(Repository2 repository, CommitController workspace) {
        this.repository = repository;
        this.workspace = workspace;
    }

    public void saved(File file) {
        workspace.run(new GitPathsCommand(Collections.singleton(repository), "add"), new TaskTitle("Mark Resolved"));
    }
}
