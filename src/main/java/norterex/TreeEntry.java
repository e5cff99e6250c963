package norterex;

/**
 * An entry of a file tree: a file, or a directory (DirectoryEntry).
 */
public interface TreeEntry {
}
