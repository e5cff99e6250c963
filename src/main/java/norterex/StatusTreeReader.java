package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the status trees of the project's working trees current: reads each on the worker, again
 * on refresh and whenever its file watcher reports a change, and shows them in the tables on the
 * event thread. A working tree whose folder is gone shows nothing.
 */
public final class StatusTreeReader implements ChangeHandler, Cancellable, ProgressMonitor, ChangeSink {
    private static final Logger log = LogFactory.getLogger("q.projectFilter");

    private final Tables tables;
    private final ProjectCallbacks callbacks;
    private final WorkerQueue worker;
    private final FileMonitors monitors;
    // the working trees whose reading is queued
    private final Set queued = new HashSet();
    // working tree -> its status tree; event thread only
    private final Map trees = new HashMap();
    private final List watchers = new ArrayList();
    private List roots = new ArrayList();
    private volatile boolean cancelled;

    /**
     * The environment is the one of the window, which the callbacks' git environment carries.
     */
    public StatusTreeReader(Project project, Tables tables, ProjectCallbacks callbacks, WorkerQueue worker, FileMonitors monitors, Map environment) {
        this.tables = tables;
        this.callbacks = callbacks;
        this.worker = worker;
        this.monitors = monitors;
    }

    /**
     * Shows these working trees from now on; null: none.
     */
    void setRoots(RootPathList roots) {
        UiThread.check();
        closeWatchers();
        this.roots = new ArrayList();
        trees.clear();
        if (roots != null) {
            for (File root : roots) {
                this.roots.add(root);
            }
        }
        show();
        for (Object root : this.roots) {
            File workTree = (File) root;
            if (workTree.isDirectory()) {
                try {
                    watchers.add(monitors.watch(workTree, this));
                }
                catch (IOException e) {
                    log.warn("Can't watch " + workTree + ": " + e.getMessage());
                }
            }
            read(workTree);
        }
    }

    void refresh() {
        UiThread.check();
        for (Object root : roots) {
            read((File) root);
        }
    }

    void dispose() {
        cancelled = true;
        closeWatchers();
    }

    /**
     * A file below a working tree changed: its status is read again.
     */
    public void handle(RepositoryRef changeSet) {
        ((ChangeSet) changeSet).takeFiles();
        final File workTree = ((ChangeSet) changeSet).getRoot();
        UiThread.invokeLater(new Runnable() {
            public void run() {
                if (!cancelled && roots.contains(workTree)) {
                    read(workTree);
                }
            }
        });
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void begin() {
    }

    public void setProgress(double progress) {
    }

    public void add(Item node) {
    }

    public void record(Item node) {
    }

    public void finish() {
    }

    public void flush() {
    }

    /**
     * Reads the working tree's status on the worker unless that is queued already.
     */
    private void read(final File workTree) {
        synchronized (queued) {
            if (!queued.add(workTree)) {
                return;
            }
        }
        final GitEnvironment environment = callbacks.getEnvironment();
        worker.submit(new Runnable() {
            public void run() {
                synchronized (queued) {
                    queued.remove(workTree);
                }
                final DirectoryNode tree = scan(workTree, environment);
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        // a tree that could not be read keeps showing as it was
                        if (!cancelled && roots.contains(workTree) && (tree != null || !workTree.isDirectory())) {
                            trees.put(workTree, tree);
                            show();
                        }
                    }
                });
            }
        });
    }

    private DirectoryNode scan(File workTree, GitEnvironment environment) {
        if (cancelled || !workTree.isDirectory()) {
            return null;
        }
        try {
            ScanRequest request = new ScanRequest(new RepositoryHandle(RepositoryHandle.resolveGitDir(workTree)), new FileSystemAccess(), environment, this);
            NodeReplacer tree = new NodeReplacer(DirectoryNode.create("", new RepositoryNode(workTree), null, null, false, StatusCode.VERSIONED, ReachType.NONE, ReachType.NONE, null));
            PathQueue queue = new PathQueue();
            queue.put(FileNode.ROOT, new ScanPath(FileNode.ROOT, Depth.INFINITY));
            return UpdateScanner.create(false, request).scan(queue, this, tree, this, this);
        }
        catch (GitException e) {
            log.warn("Can't read the status of " + workTree + ": " + e.getMessage(), e);
            return null;
        }
    }

    private void show() {
        List shown = new ArrayList();
        for (Object root : roots) {
            if (trees.get(root) != null) {
                shown.add(trees.get(root));
            }
        }
        tables.setTrees(shown);
    }

    private void closeWatchers() {
        for (Object watcher : watchers) {
            try {
                ((FileWatcher) watcher).close();
            }
            catch (IOException e) {
                log.debug(e.getMessage());
            }
        }
        watchers.clear();
    }
}
