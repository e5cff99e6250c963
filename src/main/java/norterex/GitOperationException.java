package norterex;

/**
 * A Git operation cannot go on, e.g. because a prompt it needs was cancelled or a line of its
 * output cannot be converted.
 */
public class GitOperationException extends GitException {
}
