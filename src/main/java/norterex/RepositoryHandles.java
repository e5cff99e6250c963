package norterex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one handle per work tree root, so everybody who opens a repository shares its handle.
 */
public final class RepositoryHandles {
    private final Map handles = new HashMap();

    public synchronized RepositoryHandle getHandle(File root) {
        RepositoryHandle handle = (RepositoryHandle) handles.get(root);
        if (handle == null) {
            handle = new RepositoryHandle(RepositoryHandle.resolveGitDir(root));
            handles.put(root, handle);
        }
        return handle;
    }
}
