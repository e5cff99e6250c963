package norterex;

/**
 * Tells the updater which paths of one repository a command changed, to have them rescanned.
 */
final class ChangeTracker {
    private final RepositoryUpdater updater;
    private final FileCacheLookup repository;

    ChangeTracker(RepositoryUpdater updater, FileCacheLookup repository) {
        this.updater = updater;
        this.repository = repository;
    }

    void markChanged(FileNode path, Depth depth) {
        updater.update(new RepositoryPath(repository, path), depth);
    }
}
