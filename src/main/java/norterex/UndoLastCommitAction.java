/*
 * Operation on one repository that begins a transaction, updates the repository at full depth, and
 * then passes the tracker's last commit to the callback.
 */
package norterex;

import java.util.Collections;
import java.util.function.Consumer;

final class UndoLastCommitAction extends RepositoryOperation {

	private final Consumer callback;

	public UndoLastCommitAction(FileCacheLookup repository, Consumer callback) {
		super(Collections.singleton(repository));
		this.callback = callback;
	}

	@Override
	protected void execute(RepositoryPath repository, RepositoryContext ctx, Monitor monitor, RepositoryUpdater updater, ProgressTarget progressTarget, Cancellable cancellable) throws GitException {
		log.debug("Undo Last Commit " + repository);
		ctx.getTransactions().begin(monitor);
		updater.update(repository, Depth.FULL);

		String lastRef = ctx.getTracker().getLastCommit();
		// The callback is not called when the tracker reports no last commit.
		if (lastRef != null) callback.accept(lastRef);
	}
}
