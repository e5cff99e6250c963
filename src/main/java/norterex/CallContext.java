package norterex;

/**
 * The call on whose behalf a file name is completed.
 */
public interface CallContext {
}
