package norterex;

/**
 * Told when a compare window saved its files.
 */
public interface CompareCallbacks {
    void saved();
}
