// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

/**
 * The mode of an index or tree entry. fromBits gives the same instance for each kind, so modes
 * compare with ==.
 */
public final class FileMode {
    public static final FileMode TREE = new FileMode(0040000);
    public static final FileMode SYMLINK = new FileMode(0120000);
    public static final FileMode REGULAR_FILE = new FileMode(0100644);
    public static final FileMode EXECUTABLE_FILE = new FileMode(0100755);
    public static final FileMode GITLINK = new FileMode(0160000);

    private final int bits;

    private FileMode(int bits) {
        this.bits = bits;
    }

    /**
     * A file is executable when any execute bit is set. An unknown type gets a mode of its own.
     */
    public static FileMode fromBits(int bits) {
        switch (bits & 0170000) {
            case 0040000:
                return TREE;
            case 0100000:
                return (bits & 0111) != 0 ? EXECUTABLE_FILE : REGULAR_FILE;
            case 0120000:
                return SYMLINK;
            case 0160000:
                return GITLINK;
            default:
                return new FileMode(bits);
        }
    }

    public int getBits() {
        return bits;
    }

    /**
     * True when the raw mode bits are of this kind, e.g. 0100664 is a REGULAR_FILE.
     */
    public boolean equals(int modeBits) {
        FileMode mode = fromBits(modeBits);
        return mode == this || mode.bits == bits;
    }
}
