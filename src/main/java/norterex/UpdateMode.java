package norterex;

/**
 * How the views update after a task changed a repository.
 */
public enum UpdateMode {
    REFRESH
}
