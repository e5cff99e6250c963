package norterex;

/**
 * The settings of one repository, found by its root directory.
 */
public final class RepositorySettings {
    private final DirectoryRef root;

    private RepositorySettings(DirectoryRef root) {
        this.root = root;
    }

    public static RepositorySettings forRoot(DirectoryRef root) {
        return new RepositorySettings(root);
    }
}
