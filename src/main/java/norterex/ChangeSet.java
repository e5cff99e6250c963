package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The changes the file watcher saw below one root (a work tree) that nobody has taken yet. It is
 * a RepositoryRef whose id is the root.
 */
final class ChangeSet implements RepositoryRef {
    private final File root;
    private final Set files = new LinkedHashSet();
    private int users;

    ChangeSet(File root) {
        this.root = root;
    }

    public File getRoot() {
        return root;
    }

    public Object getId() {
        return root;
    }

    /**
     * One more user wants the set kept.
     */
    public synchronized void touch() {
        users++;
    }

    /**
     * One user lets the set go; true when that was the last.
     */
    public synchronized boolean isRemovable() {
        return --users <= 0;
    }

    /**
     * Adds FileEvents.
     */
    public synchronized void addFiles(Set events) {
        files.addAll(events);
    }

    /**
     * The FileEvents so far, oldest first; the set is empty afterwards.
     */
    public synchronized List takeFiles() {
        List taken = new ArrayList(files);
        files.clear();
        return taken;
    }

    public String toString() {
        return "ChangeSet " + root;
    }
}
