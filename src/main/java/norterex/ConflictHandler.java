package norterex;

import java.io.IOException;

/**
 * Opens the Conflict Solver for a conflicting file.
 */
public interface ConflictHandler {
    void resolveConflicts(RepositoryPath repository, ConflictInfo info) throws IOException;
}
