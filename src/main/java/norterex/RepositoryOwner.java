package norterex;

/**
 * Owns the contexts of the repositories it opens.
 */
public interface RepositoryOwner {
}
