package norterex;

/**
 * Scans the working tree of a repository.
 */
public interface WorkingTreeScanner {
}
