/*
 * Answers the refs given to onInput with a tag dialog for the target's commit and, if the dialog
 * is confirmed, runs a tag operation through the commit controller. The lock is held across both
 * the dialog and the run call, and finally releases it even when either throws.
 */
package norterex;

import java.util.Collections;
import java.util.List;

class AddTagTask extends RepositoryInputAction {

	final RepositoryLock lock;
	final TagTarget target;
	final CommitController workspace;
	final BranchAddTagAction action;

	AddTagTask(
		BranchAddTagAction action,
		RepositoryPath repository,
		boolean silent,
		RepositoryLock lock,
		TagTarget target,
		CommitController workspace
	) {
		super(repository, silent);
		this.action = action;
		this.lock = lock;
		this.target = target;
		this.workspace = workspace;
	}

	@Override
	protected void onInput(List refs) {
		lock.acquire();

		try {
			AddTagDialog dialog = new AddTagDialog(refs, target.getCommit(), action.taskQueue);

			if (MessageDialogs.showDialog(dialog, action.taskQueue.getTaskContext())) {
				workspace.run(new TagOperation(Collections.singleton(target), dialog.getTagName(), dialog.getMessage(), dialog.isOverwrite()), new TaskTitle("Add Tag"));
			}
		}
		finally {
			lock.release();
		}
	}
}
