package norterex;

/**
 * Gives a result for the given fetch-tags flag.
 */
public interface StatusSource {
    StatusResult withFlag(boolean fetchTags);
}
