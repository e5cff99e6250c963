package norterex;

/**
 * The state of a project entry kept in step with a list; the program's entries have none.
 */
public final class SyncStatus {
    private SyncStatus() {
    }
}
