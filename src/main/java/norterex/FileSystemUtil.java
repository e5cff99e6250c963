package norterex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the file system as git sees it: symlinks are not followed.
 */
final class FileSystemUtil {
    // git checks symlinks out as plain files where the file system has none
    static final boolean symlinksSupported = File.separatorChar == '/';

    private FileSystemUtil() {
    }

    static FileKind getKind(File file, FileSystemAccess fileSystem) {
        try {
            BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            return attributes.isSymbolicLink() ? FileKind.SYMLINK : attributes.isDirectory() ? FileKind.DIR : attributes.isRegularFile() ? FileKind.FILE : FileKind.NONE;
        } catch (IOException e) {
            return FileKind.NONE;
        }
    }

    /**
     * A symlink exists even when its target does not.
     */
    static boolean exists(File file, FileSystemAccess fileSystem) {
        return getKind(file, fileSystem) != FileKind.NONE;
    }

    /**
     * Null when the file is no symlink or cannot be read.
     */
    static String readSymlink(File file, FileSystemAccess fileSystem) {
        try {
            return Files.readSymbolicLink(file.toPath()).toString();
        } catch (IOException e) {
            return null;
        }
    }

    static InputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    /**
     * Binary as git guesses it: a NUL byte among the first 8000.
     */
    static boolean isBinary(File file) {
        try {
            InputStream in = openInputStream(file);
            try {
                byte[] head = new byte[8000];
                int n = in.readNBytes(head, 0, head.length);
                for (int i = 0; i < n; i++)
                    if (head[i] == 0)
                        return true;
                return false;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empty when dir cannot be listed.
     */
    static List listChildren(File dir) {
        File[] children = dir.listFiles();
        return children != null ? new ArrayList(Arrays.asList(children)) : new ArrayList();
    }
}
