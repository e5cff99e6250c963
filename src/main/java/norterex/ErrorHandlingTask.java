/*
 * Runs doRun and hands any UserException to the listener without calling onSuccess; on success,
 * onSuccess runs the base task's execute, so subclasses overriding onSuccess decide whether that
 * still happens.
 */
package norterex;

public abstract class ErrorHandlingTask extends AbstractTask {
	private final ErrorListener listener;

	protected abstract void doRun() throws UserException;

	protected ErrorHandlingTask(ErrorListener listener) {
		this.listener = Preconditions.checkNotNull(listener);
	}

	@Override
	public final void execute() {
		try {
			doRun();
		} catch (UserException e) {
			listener.handle(e);
			return;
		}
		onSuccess();
	}

	protected void onSuccess() {
		super.execute();
	}
}
