package norterex;

/**
 * What a one-commit task runs with: the opener of repository contexts and the command it runs.
 */
final class RunContext {
    final CheckoutCache factory;
    final CopyCommand dispatcher;

    RunContext(CheckoutCache factory, CopyCommand dispatcher) {
        this.factory = factory;
        this.dispatcher = dispatcher;
    }
}
