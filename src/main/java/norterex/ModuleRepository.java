package norterex;

import java.io.File;

/**
 * A repository at a directory of a working tree: the working tree itself (the root), or a
 * submodule of it.
 */
final class ModuleRepository implements RepositoryInfo {
    private final DirectoryRef ref;

    ModuleRepository(DirectoryRef ref) {
        this.ref = ref;
    }

    public DirectoryRef getRef() {
        return ref;
    }

    /**
     * The submodules its .gitmodules registers.
     */
    public SubmoduleConfig getModules() {
        return SubmoduleConfig.load(new RepositoryHandle(RepositoryHandle.resolveGitDir(ref.getDirectory())));
    }

    /**
     * Null while it has no git dir.
     */
    public RepositoryHandle getHandle() {
        File gitDir = RepositoryHandle.resolveGitDir(ref.getDirectory());
        return gitDir.exists() ? new RepositoryHandle(gitDir) : null;
    }

    public SubmoduleState getState() {
        return getHandle() != null ? SubmoduleState.INITIALIZED : SubmoduleState.UNINITIALIZED;
    }

    public String toString() {
        return ref.toString();
    }
}
