package norterex;

/**
 * Names the repository a CollectionProcessor works on.
 */
public interface RepositoryKey {
}
