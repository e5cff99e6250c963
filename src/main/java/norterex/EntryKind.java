package norterex;

/**
 * Under which list of its parent StatusScanner records a path.
 */
enum EntryKind {
    file, directory, submodule
}
