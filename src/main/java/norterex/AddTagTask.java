package norterex;

import java.util.Collections;
import java.util.List;

class AddTagTask extends RepositoryTask {

	final RepositoryLock lock;
	final TagTarget target;
	final Workspace workspace;
	final TagAddDialog dialog;

	AddTagTask(
		TagAddDialog dialog,
		Repository2 repository,
		boolean silent,
		RepositoryLock lock,
		TagTarget target,
		Workspace workspace
	) {
		super(repository, silent);
		this.dialog = dialog;
		this.lock = lock;
		this.target = target;
		this.workspace = workspace;
	}

	/**
	 * The lock is held through confirmation and execution and is released even if either throws.
	 * Only the single target gets tagged.
	 */
	@Override
	protected void process(List targets) {
		lock.acquire();

		try {
			AddTagAction action = new AddTagAction(targets, target.getCommit(), dialog.options, dialog.context);

			if (SelectionFilter.confirm(action, dialog.context.getSettings())) {
				workspace.execute(new TagOperation(Collections.singleton(target), action.getName(), action.getMessage(), action.getOptions()), new OperationLabel("Add Tag"));
			}
		}
		finally {
			lock.release();
		}
	}
}
