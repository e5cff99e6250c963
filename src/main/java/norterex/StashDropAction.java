/*
 * Lists the stashes of the first working tree of the command's context, lets the user pick and
 * confirm some in a SelectionDialog, then drops the chosen ones in a repository task. Listing runs
 * in perform itself; only the drop goes to the executor, where StashCommands looks up each stash's
 * place anew.
 */
package norterex;

import java.util.List;

/**
 * Drop Stash: the stashes of the selected working tree are listed, and the ones the user
 * chooses and confirms are dropped.
 */
final class StashDropAction extends AbstractCommand {
    private final Formats displaySettings;

    StashDropAction(ProjectModel scope, Formats displaySettings, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.displaySettings = displaySettings;
        scope.addAction(this);
    }

    protected void perform(Event e) {
        final WorkingTree workingTree = (WorkingTree) ((CommandContext) e).getWorkingTrees().iterator().next();
        TaskContext taskContext = environment.getTaskContext();
        List stashes;
        try {
            stashes = environment.getExecutor().open(workingTree).getStashCommands().list();
        }
        catch (GitException ex) {
            // A failed listing shows the git error and nothing is dropped.
            ErrorHandler.showGitError(ex, taskContext);
            return;
        }
        if (stashes.isEmpty()) {
            MessageDialogs.showInfo(DialogStrings.getTitle(), "There are no stashes to drop.", null, taskContext);
            return;
        }
        SelectionDialog dialog = new SelectionDialog(stashes, displaySettings, taskContext);
        // Cancelling the dialog ends here with nothing dropped.
        if (!MessageDialogs.showDialog(dialog, taskContext)) {
            return;
        }
        // The selection is read once here and captured, with the final working tree, by the task
        // below.
        final List selected = dialog.getSelectedItems();
        environment.getExecutor().run(new RepositoryTask() {
            public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
                    Cancellable cancellable) throws GitException {
                cache.open(workingTree).getStashCommands().drop(selected, monitor);
            }
        }, new TaskTitle("Drop Stash"));
    }
}
