package norterex;

/**
 * What Add Tag tags: the HEAD commit of the working tree at the root directory.
 */
final class TagTarget {
    private final DirectoryRef root;

    TagTarget(DirectoryRef root) {
        this.root = root;
    }

    public DirectoryRef getCommit() {
        return root;
    }
}
