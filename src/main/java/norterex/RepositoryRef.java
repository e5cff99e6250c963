package norterex;

/**
 * A repository known by its id.
 */
public interface RepositoryRef {

    Object getId();
}
