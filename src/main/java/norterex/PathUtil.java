package norterex;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class PathUtil {
    private PathUtil() {
    }

    /**
     * The path of file below root, ROOT for root itself, null when file lies outside root.
     */
    public static FileNode relativize(File root, File file) {
        Path base = root.toPath().toAbsolutePath().normalize();
        Path path = file.toPath().toAbsolutePath().normalize();
        if (!path.startsWith(base))
            return null;
        return FileNode.of(base.relativize(path).toString().replace(File.separatorChar, '/'));
    }

    /**
     * The directories that hold the node, nearest first, up to the root.
     */
    public static List parentsOf(FileNode node) {
        List result = new ArrayList();
        for (FileNode parent = node.getParent(); parent != null; parent = parent.getParent())
            result.add(parent);
        return result;
    }

    /**
     * The path as shown to the user, without the leading '/'.
     */
    public static String getDisplayName(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
