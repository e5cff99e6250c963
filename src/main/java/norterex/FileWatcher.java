/*
 * Turns file system notifications for whole work trees into FileEvents grouped by change set.
 * watch makes sure root has a change set and registers root and its subdirectories, keeping each
 * WatchKey mapped to the directory it watches. run then blocks on the service, maps each signalled
 * key back to its directory, converts the key's events, registers directories that appear, and
 * hands the batch to every change set found for that directory before calling the handler. The key
 * map is shared between this thread and callers of watch, so each access to it is synchronized.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches the work trees of a ChangeSetList: the files that change go to the change sets they lie
 * in, and the handler hears of each change set that got files, so it can rescan its repository.
 * Of a .git directory only the directory itself is watched (index, HEAD).
 */
final class FileWatcher extends Thread {
    private static final Logger log = LogFactory.getLogger("sc.filewatcher");

    private final ChangeSetList changeSets;
    private final ChangeHandler handler;
    private final WatchService service;
    // WatchKey -> the directory it watches
    private final Map directories = new HashMap();

    FileWatcher(ChangeSetList changeSets, ChangeHandler handler) throws IOException {
        super("File watcher");
        // A daemon thread does not keep the JVM running when the rest of the program ends.
        setDaemon(true);
        this.changeSets = changeSets;
        this.handler = handler;
        service = FileSystems.getDefault().newWatchService();
    }

    /**
     * Watches root and all directories below it.
     */
    public void watch(File root) throws IOException {
        changeSets.ensureChangeSet(root);
        register(root);
    }

    public void close() throws IOException {
        // Closing the service makes a take blocked in run throw ClosedWatchServiceException, which
        // ends the loop.
        service.close();
    }

    public void run() {
        try {
            while (true) {
                // Blocks until some registered directory has events.
                WatchKey key = service.take();
                File dir;
                synchronized (directories) {
                    dir = (File) directories.get(key);
                }
                Set events = new HashSet();
                for (Iterator it = key.pollEvents().iterator(); it.hasNext(); ) {
                    WatchEvent event = (WatchEvent) it.next();
                    // An OVERFLOW event has no file name, so the whole directory stands for the
                    // lost events and is recorded as MODIFIED by the last branch below.
                    File file = event.kind() == StandardWatchEventKinds.OVERFLOW ? dir : new File(dir, event.context().toString());
                    // A WatchService only reports the directory that was registered, not those
                    // below it, so a new directory is registered here together with its subtree.
                    if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE && file.isDirectory()) {
                        try {
                            register(file);
                        } catch (IOException e) {
                            // gone again before it could be watched
                            log.debug(e.getMessage());
                        }
                    }
                    events.add(new FileEvent(file, event.kind() == StandardWatchEventKinds.ENTRY_CREATE ? ChangeType.ADDED
                            : event.kind() == StandardWatchEventKinds.ENTRY_DELETE ? ChangeType.DELETED : ChangeType.MODIFIED));
                }
                // The key must be reset after its events are polled, or it is not signalled again
                // and later changes in this directory are missed.
                key.reset();
                List sets = changeSets.findChangeSets(dir, true);
                for (Iterator it = sets.iterator(); it.hasNext(); ) {
                    ChangeSet changeSet = (ChangeSet) it.next();
                    // Each change set gets the whole batch, even when several change sets are
                    // found for the directory.
                    changeSets.addFiles(changeSet.getRoot(), events);
                    handler.handle(changeSet);
                }
            }
        } catch (ClosedWatchServiceException e) {
            log.debug("File watcher closed.");
        } catch (InterruptedException e) {
            log.debug("File watcher interrupted.");
        }
    }

    private void register(File dir) throws IOException {
        Path path = dir.toPath();
        // Only these three kinds are asked for; OVERFLOW is delivered without being asked.
        WatchKey key = path.register(service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
        synchronized (directories) {
            directories.put(key, dir);
        }
        // The .git directory itself is registered above, but the directories below it are not.
        if (dir.getName().equals(".git"))
            return;
        List children = FileSystemUtil.listChildren(dir);
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            File child = (File) it.next();
            // Only children of kind DIR are registered.
            if (FileSystemUtil.getKind(child, null) == FileKind.DIR)
                register(child);
        }
    }
}
