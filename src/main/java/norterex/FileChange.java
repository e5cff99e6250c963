package norterex;

/**
 * A file that differs between two states, e.g. HEAD and the index.
 */
interface FileChange {
    ChangeType getType();

    /**
     * The path in the repository.
     */
    String getPath();
}
