package norterex;

/**
 * An item that can be locked and unlocked.
 */
public interface LockableItem {
    void setLocked(boolean locked);
}
