package norterex;

/**
 * Scans the working tree of a repository.
 */
final class DefaultWorkingTreeScanner implements WorkingTreeScanner {
    private final RepositoryContext context;

    DefaultWorkingTreeScanner(RepositoryContext context) {
        this.context = context;
    }
}
