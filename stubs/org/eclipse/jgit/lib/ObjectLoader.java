// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

/**
 * The content of one object, read in full.
 */
public class ObjectLoader {
    private final byte[] bytes;

    ObjectLoader(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
