package norterex;

/**
 * The repository of a log window as its commands open it, with the window their dialogs are
 * shown on.
 */
final class RepositoryFile {
    private final LocalRepository repository;
    private final RepositoryContextFactory checkouts;
    private final TaskContext context;

    RepositoryFile(LocalRepository repository, RepositoryContextFactory checkouts, TaskContext context) {
        this.repository = repository;
        this.checkouts = checkouts;
        this.context = context;
    }

    RepositoryContext getRepository() {
        return repository.open();
    }

    RepositoryContextFactory getCheckouts() {
        return checkouts;
    }

    TaskContext getTaskContext() {
        return context;
    }
}
