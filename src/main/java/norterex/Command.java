package norterex;

/**
 * A command that runs with progress and can be cancelled.
 */
public interface Command {

    void perform(ProgressTarget progress, Cancellable cancellable) throws CommandException;
}
