package norterex;

/**
 * A side of a compare as the caret actions see it: the pane that holds the caret.
 */
public interface Side {
}
