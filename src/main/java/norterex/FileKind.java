package norterex;

/**
 * What a path is on disk; a symlink is not followed.
 */
enum FileKind {
    NONE, FILE, DIR, SYMLINK
}
