package norterex;

/**
 * An item that a repository lookup finds.
 */
public interface ScanItem {
}
