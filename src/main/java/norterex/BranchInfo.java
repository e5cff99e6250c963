package norterex;

/**
 * What is known about one branch.
 */
public interface BranchInfo {
}
