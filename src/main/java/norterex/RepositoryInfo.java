package norterex;

/**
 * What is known about a repository and its submodules.
 */
public interface RepositoryInfo {
}
