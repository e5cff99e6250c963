package norterex;

/**
 * Rebases the branches of a repository.
 */
final class DefaultRebaseHandler implements RebaseHandler {
    private final RepositoryContext context;

    DefaultRebaseHandler(RepositoryContext context) {
        this.context = context;
    }
}
