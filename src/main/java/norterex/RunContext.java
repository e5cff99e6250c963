package norterex;

/**
 * What a one-commit task runs with: the opener of repository contexts and the command it runs.
 */
final class RunContext {
    final RepositoryContextFactory factory;
    final CopyCommand dispatcher;

    RunContext(RepositoryContextFactory factory, CopyCommand dispatcher) {
        this.factory = factory;
        this.dispatcher = dispatcher;
    }
}
