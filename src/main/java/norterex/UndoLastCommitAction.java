package norterex;

import java.util.Collections;

final class UndoLastCommitAction extends BaseAction {

	private final Callback callback;

	public UndoLastCommitAction(Operation op, Callback callback) {
		super(Collections.singleton(op));
		this.callback = callback;
	}

	@Override
	protected void execute(Repository2 repository, RepositoryContext ctx, Monitor monitor, Updater updater, ProgressTarget progressTarget, Cancellable c) throws GitException {
		log.debug("Undo Last Commit " + repository);
		// The transaction is opened and a full update runs before the last commit is read.
		ctx.getTransactions().begin(monitor);
		updater.update(repository, Depth.FULL);

		String lastRef = ctx.getTracker().getLastCommit();
		// The callback runs only when the tracker reports a last commit.
		if (lastRef != null) callback.accept(lastRef);
	}
}
