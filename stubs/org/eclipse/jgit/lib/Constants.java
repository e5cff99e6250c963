// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Constants {
    public static final int OBJ_BLOB = 3;

    private static final String[] TYPES = {null, "commit", "tree", "blob", "tag"};

    private Constants() {
    }

    /**
     * A new SHA-1 digest, the hash of object names.
     */
    public static MessageDigest newMessageDigest() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The name of object type 1 to 4 (commit, tree, blob, tag) as written in an object header.
     */
    public static byte[] encodedTypeString(int typeCode) {
        if (typeCode < 1 || typeCode >= TYPES.length)
            throw new IllegalArgumentException("Bad object type: " + typeCode);
        return TYPES[typeCode].getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] encodeASCII(int n) {
        return Integer.toString(n).getBytes(StandardCharsets.US_ASCII);
    }
}
