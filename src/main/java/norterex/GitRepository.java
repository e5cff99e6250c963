/*
 * Identifies a repository by its working-tree folder. File lookups and the root directory
 * reference are built from that folder. Equality and hashing use the folder alone, so two
 * instances for the same folder act as the same map key.
 */
package norterex;

import java.io.File;

/**
 * A repository by its working tree.
 */
public final class GitRepository implements FileCacheLookup {
    private final File workTree;

    public GitRepository(File workTree) {
        this.workTree = Preconditions.checkNotNull(workTree);
    }

    public File getFile(FileNode node) {
        return new WorkTreeRoot(workTree).getFile(node);
    }

    public DirectoryRef getRootDirectory() {
        return new DirectoryRef(workTree, FileNode.ROOT);
    }

    /**
     * A merge waits for its commit: git keeps MERGE_HEAD until then.
     */
    public boolean isMerging() {
        // The git directory is resolved from the working tree rather than taken as workTree/.git.
        return new File(RepositoryHandle.resolveGitDir(workTree), "MERGE_HEAD").isFile();
    }

    public boolean equals(Object o) {
        return o instanceof GitRepository && ((GitRepository) o).workTree.equals(workTree);
    }

    public int hashCode() {
        return workTree.hashCode();
    }

    public String toString() {
        return workTree.getPath();
    }
}
