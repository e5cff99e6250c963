package norterex;

/**
 * Builds the commit graph from the repository of the handle.
 */
final class DiffProvider implements GraphBuilder {
    private final RepositoryHandle context;

    DiffProvider(RepositoryHandle context) {
        this.context = context;
    }
}
