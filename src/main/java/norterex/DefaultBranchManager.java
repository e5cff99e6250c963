package norterex;

/**
 * The branches of a repository, through git.
 */
final class DefaultBranchManager implements BranchManager {
    private final RepositoryContext context;

    DefaultBranchManager(RepositoryContext context) {
        this.context = context;
    }
}
