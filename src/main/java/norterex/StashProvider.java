package norterex;

/**
 * The stashes of a repository.
 */
public interface StashProvider {
}
