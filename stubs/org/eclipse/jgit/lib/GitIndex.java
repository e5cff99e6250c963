// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The index (.git/index, versions 2 to 4), read once. The entries of all stages of a path are
 * joined in one Entry; extensions are not read.
 */
public class GitIndex {
    // one per path, in index order
    final Entry[] members;

    /**
     * A missing index file reads as empty.
     */
    GitIndex(File file) throws IOException {
        List list = new ArrayList();
        byte[] b = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (b != null) {
            if (b.length < 12 || int32(b, 0) != 0x44495243)
                throw new IOException("Not an index file: " + file);
            int version = int32(b, 4);
            if (version < 2 || version > 4)
                throw new IOException("Unsupported index version " + version + ": " + file);
            int count = int32(b, 8);
            int pos = 12;
            byte[] name = new byte[0];
            for (int n = 0; n < count; n++) {
                int start = pos;
                long mtime = (int32(b, pos + 8) & 0xffffffffL) * 1000000000L + (int32(b, pos + 12) & 0xffffffffL);
                int mode = int32(b, pos + 24);
                int size = int32(b, pos + 36);
                ObjectId id = ObjectId.fromRaw(Arrays.copyOfRange(b, pos + 40, pos + 60));
                int flags = uint16(b, pos + 60);
                pos += 62;
                int extFlags = 0;
                if ((flags & 0x4000) != 0) {
                    extFlags = uint16(b, pos);
                    pos += 2;
                }
                if (version == 4) {
                    // the name drops a number of bytes from the end of the previous one and adds
                    // a NUL-ended suffix
                    int c = b[pos++] & 0xff;
                    int strip = c & 127;
                    while ((c & 128) != 0) {
                        c = b[pos++] & 0xff;
                        strip = ((strip + 1) << 7) + (c & 127);
                    }
                    int end = nul(b, pos);
                    byte[] prefix = Arrays.copyOf(name, name.length - strip);
                    name = Arrays.copyOf(prefix, prefix.length + end - pos);
                    System.arraycopy(b, pos, name, prefix.length, end - pos);
                    pos = end + 1;
                } else {
                    int end = nul(b, pos);
                    name = Arrays.copyOfRange(b, pos, end);
                    // 1 to 8 NULs pad the entry to a multiple of 8 bytes
                    pos = start + ((end - start + 8) & ~7);
                }
                int stage = (flags >> 12) & 3;
                Entry last = list.isEmpty() ? null : (Entry) list.get(list.size() - 1);
                if (last != null && Arrays.equals(last.name, name))
                    last.stages |= 1 << stage;
                else
                    list.add(new Entry(name, id, mode, mtime, size, flags, extFlags, 1 << stage));
            }
        }
        members = (Entry[]) list.toArray(new Entry[list.size()]);
    }

    private static int int32(byte[] b, int pos) {
        return ((b[pos] & 0xff) << 24) | ((b[pos + 1] & 0xff) << 16) | ((b[pos + 2] & 0xff) << 8) | (b[pos + 3] & 0xff);
    }

    private static int uint16(byte[] b, int pos) {
        return ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
    }

    private static int nul(byte[] b, int pos) {
        while (b[pos] != 0)
            pos++;
        return pos;
    }

    /**
     * One path of the index. With several stages, the other fields are those of the lowest.
     */
    public static class Entry {
        private final byte[] name;
        private final ObjectId id;
        private final int mode;
        private final long mtime;
        private final int size;
        private final int flags;
        private final int extFlags;
        private int stages;

        Entry(byte[] name, ObjectId id, int mode, long mtime, int size, int flags, int extFlags, int stages) {
            this.name = name;
            this.id = id;
            this.mode = mode;
            this.mtime = mtime;
            this.size = size;
            this.flags = flags;
            this.extFlags = extFlags;
            this.stages = stages;
        }

        public String getName() {
            return new String(name, StandardCharsets.UTF_8);
        }

        public byte[] getNameUTF8() {
            return name;
        }

        public ObjectId getObjectId() {
            return id;
        }

        public int getModeBits() {
            return mode;
        }

        /**
         * The modification time in nanoseconds.
         */
        public long getMtime() {
            return mtime;
        }

        public int getSize() {
            return size;
        }

        /**
         * One bit per stage present: 1 for stage 0 (merged), 2, 4 and 8 for stages 1 to 3.
         */
        public int getStages() {
            return stages;
        }

        /**
         * Set by assume-unchanged or skip-worktree: git does not look at the work tree file.
         */
        public boolean isAssumedValid() {
            return (flags & 0x8000) != 0 || (extFlags & 0x4000) != 0;
        }

        /**
         * Set by intent-to-add: the index holds no content for the file yet.
         */
        public boolean isUpdateNeeded() {
            return (extFlags & 0x2000) != 0;
        }
    }
}
