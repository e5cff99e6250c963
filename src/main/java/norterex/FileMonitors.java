package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Watches working trees for changed files, each with a FileWatcher of its own.
 */
public final class FileMonitors {
    private static final FileMonitors DEFAULT = new FileMonitors();

    public static FileMonitors getDefault() {
        return DEFAULT;
    }

    /**
     * The handler hears of every change below the working tree until the returned watcher is
     * closed.
     */
    FileWatcher watch(File workTree, ChangeHandler handler) throws IOException {
        FileWatcher watcher = new FileWatcher(new ChangeSetList(), handler);
        watcher.watch(workTree);
        watcher.start();
        return watcher;
    }
}
