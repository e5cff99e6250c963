package norterex;

/**
 * Shows a status message until it is cleared.
 */
public interface StatusTarget extends MessageTarget {
    void clearMessage();
}
