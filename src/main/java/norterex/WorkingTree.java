/*
 * Names a working tree by its directory, held in a RepositoryLocation. Equality, hash code and
 * string form all come from that directory, so two instances built for the same path work as the
 * same map key.
 */
package norterex;

import java.io.File;

/**
 * A working tree of a project: a repository's folder.
 */
public final class WorkingTree implements FileCacheLookup {
    private final RepositoryLocation location;

    public WorkingTree(File directory) {
        this.location = new RepositoryLocation(directory);
    }

    public RepositoryLocation getLocation() {
        return location;
    }

    public File getDirectory() {
        return location.getDirectory();
    }

    public File getFile(FileNode node) {
        // Each call builds a new WorkTreeRoot over the directory to turn the node into a file.
        return new WorkTreeRoot(getDirectory()).getFile(node);
    }

    @Override
    public boolean equals(Object o) {
        // File.equals compares path names, so one folder reached through two different paths
        // counts as two trees.
        return o instanceof WorkingTree && ((WorkingTree) o).getDirectory().equals(getDirectory());
    }

    @Override
    public int hashCode() {
        return getDirectory().hashCode();
    }

    @Override
    public String toString() {
        return getDirectory().getPath();
    }
}
