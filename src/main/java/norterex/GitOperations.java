package norterex;

/**
 * Git operations on a repository.
 */
public interface GitOperations {
}
