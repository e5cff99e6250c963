/*
 * Action on the selected status node that either initializes or updates a submodule. accepts and
 * onRequest delegate to isApplicable and runAction. An INITIALIZED submodule is updated after the
 * user is asked for a force flag. A MODULE entry is looked up in the work tree's module
 * configuration and initialized with a URL and recursive flag taken from a dialog. Both paths end
 * by queuing a task under the module title, and the constructor registers the action with the
 * selection context.
 */
package norterex;

import java.util.Collections;

public final class ModuleAction extends RepositoryAction {
    private final ModuleOptions options;

    public ModuleAction(ProjectModel selectionContext, TaskQueue taskQueue, ModuleOptions options) {
        super(selectionContext, taskQueue);

        this.options = Preconditions.checkNotNull(options);
        selectionContext.addAction(this);
    }

    /**
     * True for a MODULE status, or for a submodule status whose submodule is INITIALIZED; no
     * selected node gives false.
     */
    protected boolean isApplicable(ProjectModel context) {
        StatusNode selected = context.getSelection().getNode();
        if (selected == null) {
            return false;
        }
        if (selected.getStatus() == StatusCode.MODULE) {
            return true;
        }
        return StatusCode.isSubmodule(selected.getStatus())
                && selected.getSubmodule().getState() == SubmoduleState.INITIALIZED;
    }

    /**
     * Uses the same test as isApplicable to choose the update path; anything else must be MODULE,
     * which checkArgument enforces. A null selection is not checked here, so this depends on
     * accepts having returned true.
     */
    protected void runAction(ProjectModel context) {
        StatusNode selected = context.getSelection().getNode();
        if (StatusCode.isSubmodule(selected.getStatus())
                && selected.getSubmodule().getState() == SubmoduleState.INITIALIZED) {
            updateSubmodule(this.environment, selected.getSubmodule(), this.options);
            return;
        }
        
        Preconditions.checkArgument(selected.getStatus() == StatusCode.MODULE);
        initSubmodule(this.environment, selected, this.options);
    }

    /**
     * Opens the repository at the root of the selected ref's work tree and looks up the submodule
     * entry by the ref's path. When no entry exists, it shows an error naming the configuration
     * file and queues nothing.
     */
    private static void initSubmodule(TaskQueue taskQueue, StatusNode selected, ModuleOptions options) {
        DirectoryRef ref = selected.getRef(true);
        ModuleRepository directory = new ModuleRepository(new DirectoryRef(ref.getWorkTree(), FileNode.ROOT));
        SubmoduleConfig config = directory.getModules();
        SubmoduleEntry entry = config.findSubmodule(ref.getPath());

        TaskContext context = taskQueue.getTaskContext();
        if (entry == null) {
            String title = UiTexts.getModuleTitle();
            String headline = "No module definition for " + ref.getName() + " found.";
            String hint = config.getFile() + " does not contain an entry for " + ref.getPath() + ".";
            MessageDialogs.showError(title, headline, hint, context);
            return;
        }

        RepositoryHandle handle = directory.getHandle();
        // A missing status or head leaves the branch null for the dialog.
        HeadInfo head = handle != null ? handle.getHead() : null;
        String branch = head != null ? head.getName() : null;
        // The dialog starts from the configured URL, but the task receives the path the user
        // confirms, not the entry's URL.
        ModuleDialog dialog = new ModuleDialog(entry.getUrl(), branch);
        // Cancelling ends here without queuing a task.
        if (!MessageDialogs.showDialog(dialog, context)) {
            return;
        }
        String url = dialog.getPath();
        boolean recursive = dialog.isRecursive();

        TaskTitle title = new TaskTitle(UiTexts.getModuleTitle());
        taskQueue.getExecutor().run(
                new SubmoduleInitTask(Collections.singletonList(ref), url, recursive, options, context),
                title);
    }

    /**
     * Asks only for the force flag, then updates this single submodule.
     */
    private static void updateSubmodule(TaskQueue taskQueue, RepositoryInfo submodule, ModuleOptions options) {
        TaskContext context = taskQueue.getTaskContext();
        SubmoduleUpdateDialog dialog = new SubmoduleUpdateDialog();
        if (!MessageDialogs.showDialog(dialog, context)) {
            return;
        }
        boolean force = dialog.isForce();

        TaskTitle title = new TaskTitle(UiTexts.getModuleTitle());
        // Runs with this submodule as the only target.
        taskQueue.getExecutor().run(
                new SubmoduleUpdateTask(Collections.singleton(submodule), force, options, context),
                title);
    }

    @Override
    protected void onRequest(ActionModel event) {
        // The cast assumes the event is a ProjectModel; accepts applies the same cast.
        runAction((ProjectModel) event);
    }

    @Override
    protected boolean accepts(ActionModel event) {
        return isApplicable((ProjectModel) event);
    }
}
