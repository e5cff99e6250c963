package norterex;

import java.io.File;

/**
 * Opens the repository of a work tree, e.g. of a submodule.
 */
class WorkTreeOpener {
    public RepositoryHandle open(File workTree) {
        return new RepositoryHandle(RepositoryHandle.resolveGitDir(workTree));
    }
}
