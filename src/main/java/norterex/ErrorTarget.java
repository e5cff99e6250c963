package norterex;

/**
 * Shows error messages.
 */
public interface ErrorTarget {
    void setError(String key);
}
