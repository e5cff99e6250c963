package norterex;

import java.util.List;

/**
 * Reads the changes of a file of a commit, against its first parent or the working tree file.
 */
final class FileContentProvider {
    private final LocalRepository repository;
    private final TaskContext context;

    FileContentProvider(LocalRepository repository, TaskContext context) {
        this.repository = repository;
        this.context = context;
    }

    List readChanges(CommitNode commit, FileNode path, boolean workingTree, boolean ignoreWhitespace, int contextLines) throws GitException {
        return new CommitFiles(repository.open()).diff(commit, path, workingTree, ignoreWhitespace, contextLines);
    }

    TaskContext getContext() {
        return context;
    }
}
