package norterex;

import java.util.List;

/**
 * Apply Stash: the stashes of the selected working tree are read, and ApplyStashTask lets the
 * user apply one of them.
 */
final class StashApplyAction extends AbstractCommand {
    final TaskManager busyState;
    final TaskContext context;
    final RepositoryView view;
    // the working tree whose stash is applied
    FileCacheLookup stashWorkingTree;

    StashApplyAction(ProjectModel scope, Formats displaySettings, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.busyState = scope.getTaskManager();
        this.context = taskQueue.getTaskContext();
        this.view = new RepositoryView(taskQueue, displaySettings);
        scope.addAction(this);
    }

    protected void perform(Event e) {
        WorkingTree workingTree = (WorkingTree) ((CommandContext) e).getWorkingTrees().iterator().next();
        List stashes;
        try {
            stashes = environment.getExecutor().open(workingTree).getStashCommands().list();
        }
        catch (GitException ex) {
            ErrorHandler.showGitError(ex, context);
            return;
        }
        stashWorkingTree = workingTree;
        new ApplyStashTask(this, stashes).run();
    }
}
