package norterex;

/**
 * The repository of a log window as its commands open it, with the window their dialogs are
 * shown on.
 */
final class RepositoryFile {
    private final LocalRepository repository;
    private final RepositoryContextFactory factory;
    private final TaskContext context;

    RepositoryFile(LocalRepository repository, RepositoryContextFactory factory, TaskContext context) {
        this.repository = repository;
        this.factory = factory;
        this.context = context;
    }

    RepositoryContext getRepository() {
        return repository.open();
    }

    RepositoryContextFactory getCheckouts() {
        return factory;
    }

    TaskContext getTaskContext() {
        return context;
    }
}
