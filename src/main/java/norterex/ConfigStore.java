package norterex;

/**
 * The git configuration of a repository.
 */
public interface ConfigStore {
}
