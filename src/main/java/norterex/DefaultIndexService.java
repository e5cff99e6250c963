package norterex;

/**
 * The index (staging area) of a repository.
 */
final class DefaultIndexService implements IndexService {
    private final RepositoryContext context;

    DefaultIndexService(RepositoryContext context) {
        this.context = context;
    }
}
