package norterex;

import java.io.File;

/**
 * A repository in the status tree with the git settings it is read with.
 */
final class DefaultRepositoryNode extends RepositoryNode {
    private final GitEnvironment settings;

    DefaultRepositoryNode(GitEnvironment settings, File directory) {
        super(directory);
        this.settings = settings;
    }
}
