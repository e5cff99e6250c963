package norterex;

/**
 * Shows the changes between the selected file of the selected commit and its working tree file.
 */
final class CompareWithWorkingTreeAction extends CompareAction {
    CompareWithWorkingTreeAction(EventSource context, TaskContext taskContext, RepositoryContextFactory checkouts, FileCacheLookup workTree,
            FileContentProvider content, LocalRepository repository) {
        super(context, taskContext, checkouts, workTree, content, repository);
    }

    @Override
    protected boolean isWorkingTree() {
        return true;
    }
}
