package norterex;

import java.io.File;

/**
 * A working tree of the project whose folder is not there.
 */
public final class MissingWorkingTree {
    private final WorkingTree workingTree;

    public MissingWorkingTree(File directory) {
        this.workingTree = new WorkingTree(directory);
    }

    public WorkingTree getWorkingTree() {
        return workingTree;
    }
}
