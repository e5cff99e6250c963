package norterex;

/**
 * The branches of a repository.
 */
public interface BranchManager {
}
