package norterex;

/**
 * Git operations on a repository.
 */
final class AddToIndexAction implements GitOperations {
    private final RepositoryContext context;

    AddToIndexAction(RepositoryContext context) {
        this.context = context;
    }
}
