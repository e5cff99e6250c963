package norterex;

/**
 * The git configuration of a repository.
 */
final class DefaultConfigStore implements ConfigStore {
    private final RepositoryContext context;

    DefaultConfigStore(RepositoryContext context) {
        this.context = context;
    }
}
