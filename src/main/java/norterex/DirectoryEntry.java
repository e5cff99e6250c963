package norterex;

/**
 * A directory of a file tree, which FileEntries lie in.
 */
public interface DirectoryEntry extends TreeEntry {
}
