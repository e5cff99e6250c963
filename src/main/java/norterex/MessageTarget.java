package norterex;

/**
 * Shows progress messages.
 */
public interface MessageTarget {
    void setMessage(String message);
}
