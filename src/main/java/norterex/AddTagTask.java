package norterex;

import java.util.Collections;
import java.util.List;

class AddTagTask extends RepositoryInputAction {

	final RepositoryLock lock;
	final TagTarget target;
	final CommitController workspace;
	final BranchAddTagAction dialog;

	AddTagTask(
		BranchAddTagAction dialog,
		Repository2 repository,
		boolean silent,
		RepositoryLock lock,
		TagTarget target,
		CommitController workspace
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
	protected void onInput(List targets) {
		lock.acquire();

		try {
			AddTagDialog action = new AddTagDialog(targets, target.getCommit(), dialog.context);

			if (SelectionFilter.showDialog(action, dialog.context.getTaskContext())) {
				workspace.run(new TagOperation(Collections.singleton(target), action.getTagName(), action.getMessage(), action.isOverwrite()), new TaskTitle("Add Tag"));
			}
		}
		finally {
			lock.release();
		}
	}
}
