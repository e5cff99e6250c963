package norterex;

/**
 * Builds the commit graph of a repository.
 */
public interface GraphBuilder {
}
