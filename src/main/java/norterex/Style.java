package norterex;

/**
 * How a merge is made.
 */
public enum Style {
    DEFAULT
}
