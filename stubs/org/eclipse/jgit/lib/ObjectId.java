// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.util.Arrays;

/**
 * A SHA-1 object name.
 */
public class ObjectId {
    private final byte[] raw;

    private ObjectId(byte[] raw) {
        this.raw = raw;
    }

    public static ObjectId fromRaw(byte[] raw) {
        return new ObjectId(raw.clone());
    }

    static ObjectId fromString(String hex) {
        byte[] raw = new byte[hex.length() / 2];
        for (int i = 0; i < raw.length; i++)
            raw[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new ObjectId(raw);
    }

    public boolean equals(Object o) {
        return o instanceof ObjectId && Arrays.equals(raw, ((ObjectId) o).raw);
    }

    public int hashCode() {
        return Arrays.hashCode(raw);
    }

    /**
     * The name in lower-case hex.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length; i++)
            sb.append(Character.forDigit((raw[i] >> 4) & 15, 16)).append(Character.forDigit(raw[i] & 15, 16));
        return sb.toString();
    }
}
