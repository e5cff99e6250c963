package norterex;

/**
 * A directory of the status tree as the submodule commands see it: its status, where it is, and
 * the submodule it may be.
 */
final class StatusNode {
    private final DirectoryNode node;

    StatusNode(DirectoryNode node) {
        this.node = node;
    }

    public StatusCode getStatus() {
        return node.getTreeRef();
    }

    /**
     * The directory in the working tree of its repository: with inherit, of the nearest one above
     * when it is none itself (a submodule's directory is in the superproject's). Null without
     * inherit for a directory that is no working tree's root.
     */
    public DirectoryRef getRef(boolean inherit) {
        RepositoryNode repository = node.getRepository(inherit);
        return repository != null ? new DirectoryRef(repository.getDirectory(), node.getPath()) : null;
    }

    /**
     * The submodule at this directory.
     */
    public ModuleRepository getSubmodule() {
        return new ModuleRepository(getRef(true));
    }
}
