// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An entry of a tree read from the repository: a file, symlink, gitlink or tree.
 */
public class TreeEntry {
    private final Tree parent;
    // the full path from the root, "" for the root itself
    final byte[] path;
    private final byte[] name;
    private final ObjectId id;
    private final FileMode mode;

    TreeEntry(Tree parent, byte[] path, ObjectId id, FileMode mode) {
        this.parent = parent;
        this.path = path;
        int slash = path.length - 1;
        while (slash >= 0 && path[slash] != '/')
            slash--;
        name = parent == null ? null : Arrays.copyOfRange(path, slash + 1, path.length);
        this.id = id;
        this.mode = mode;
    }

    /**
     * Null for the root tree.
     */
    public Tree getParent() {
        return parent;
    }

    /**
     * Null for the root tree.
     */
    public String getName() {
        return name != null ? new String(name, StandardCharsets.UTF_8) : null;
    }

    public byte[] getNameUTF8() {
        return name;
    }

    /**
     * The slash-separated path from the root.
     */
    public String getFullName() {
        return new String(path, StandardCharsets.UTF_8);
    }

    public ObjectId getId() {
        return id;
    }

    public FileMode getMode() {
        return mode;
    }
}
