package norterex;

/**
 * Rebases the branches of a repository.
 */
public interface RebaseHandler {
}
