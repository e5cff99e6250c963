package norterex;

/**
 * Whether a version check is running.
 */
enum CheckState {
    IDLE, CHECKING;

    boolean isChecking() {
        return this == CHECKING;
    }
}
