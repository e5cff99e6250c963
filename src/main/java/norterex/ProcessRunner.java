/*
 * Command runner that starts a process through its factory with the repository context factory,
 * passing itself as both the result handler and the monitor. Output, error text and results sent
 * back to it are discarded, because all three callbacks are empty.
 */
package norterex;

public final class ProcessRunner extends CommandRunner implements ResultHandler, Monitor {

	private final RepositoryContextFactory context3;
	private final ProcessFactory factory;

	public ProcessRunner(ProcessFactory factory, RepositoryContextFactory context3, TaskContext taskContext) {
		super(taskContext);
		this.context3 = context3;
		this.factory = factory;
	}

	@Override
	protected void execute(ProgressTarget target, Cancellable cancellable) throws GitException {
		factory.start(context3, this, this, target, cancellable);
	}

	@Override
	public void handleOutput(String e) {
	}

	@Override
	public void handleError(String e) {
	}

	@Override
	public void handleResult(RepositoryPath repository, UpdateMode modes) {
	}
}
