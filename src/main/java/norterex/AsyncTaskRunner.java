/*
 * Runs a task's refresh on the Swing event thread and merges repeated schedule calls until the
 * pending run has finished.
 */
package norterex;

import javax.swing.SwingUtilities;

final class AsyncTaskRunner implements Runnable {
	private final Refreshable task;
	private UnknownKindException pendingError;

	AsyncTaskRunner(Refreshable task) {
		this.task = task;
	}

	final synchronized void schedule() {
		if (pendingError != null) {
			return;
		}
		// Created at scheduling time, so its stack trace records the scheduling call; it becomes
		// the wrapper for any failure of refresh.
		pendingError = new UnknownKindException();
		SwingUtilities.invokeLater(this);
	}

	public void run() {
		try {
			task.refresh();
		} catch (Exception e) {
			pendingError.initCause(e);
			throw pendingError;
		} finally {
			synchronized (this) {
				pendingError = null;
			}
		}
	}
}
