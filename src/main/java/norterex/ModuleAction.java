package norterex;

import java.util.Collections;

public final class ModuleAction extends RepositoryAction {
    private final ModuleOptions options;

    public ModuleAction(ProjectModel selectionContext, TaskQueue actionContext, ModuleOptions options) {
        super(selectionContext, actionContext);

        this.options = (ModuleOptions) Preconditions.checkNotNull(options);
        selectionContext.addAction(this);
    }

    protected boolean isApplicable(ProjectModel context) {
        // No selected node means the action is disabled.
        StatusNode selected = context.getSelection().getNode();
        if (selected == null) {
            return false;
        }
        // Applicable for a MODULE status, or for a submodule path whose submodule is initialized.
        if (selected.getStatus() == StatusCode.MODULE) {
            return true;
        }
        return StatusCode.isSubmodule(selected.getStatus())
                && selected.getSubmodule().getState() == SubmoduleState.INITIALIZED;
    }

    protected void runAction(ProjectModel context) {
        StatusNode selected = context.getSelection().getNode();
        // An initialized submodule takes precedence, even when the status is also MODULE.
        // Otherwise the status must be MODULE, as isApplicable checks.
        if (StatusCode.isSubmodule(selected.getStatus())
                && selected.getSubmodule().getState() == SubmoduleState.INITIALIZED) {
            mergeRemote(this.environment, selected.getSubmodule(), this.options);
            return;
        }
        
        Preconditions.checkArgument(selected.getStatus() == StatusCode.MODULE);
        mergeBranch(this.environment, selected, this.options);
    }

    private static void mergeBranch(TaskQueue actionContext, StatusNode selected, ModuleOptions options) {
        DirectoryRef ref = selected.getRef(true);
        ModuleRepository directory = new ModuleRepository(new DirectoryRef(ref.getWorkTree(), FileNode.ROOT));
        SubmoduleConfig config = directory.getModules();
        SubmoduleEntry entry = config.findSubmodule(ref.getPath());

        TaskContext context = actionContext.getTaskContext();
        // Without a definition for this path, only an error is shown and no task runs.
        if (entry == null) {
            String title = UiTexts.getModuleTitle();
            String headline = "No module definition for " + ref.getName() + " found.";
            String hint = config.getFile() + " does not contain an entry for " + ref.getPath() + ".";
            MessageDialogs.showError(title, headline, hint, context);
            return;
        }

        RepositoryHandle status = directory.getHandle();
        // A missing status or head leaves the start value null for the dialog.
        HeadInfo head = status != null ? status.getHead() : null;
        String start = head != null ? head.getName() : null;
        ModuleDialog dialog = new ModuleDialog(entry.getUrl(), start);
        if (!MessageDialogs.showDialog(dialog, context)) {
            return;
        }
        String branchName = dialog.getPath();
        boolean keepCache = dialog.isRecursive();

        TaskTitle listener = new TaskTitle(UiTexts.getModuleTitle());
        // The task gets exactly one ref, taken from the selected node.
        actionContext.getExecutor().run(
                new SubmoduleInitTask(Collections.singletonList(ref), branchName, keepCache, options, context),
                listener);
    }

    /**
     * Asks only for the force flag, then runs the remote merge for this single repository.
     */
    private static void mergeRemote(TaskQueue actionContext, RepositoryInfo directory, ModuleOptions options) {
        TaskContext context = actionContext.getTaskContext();
        SubmoduleUpdateDialog dialog = new SubmoduleUpdateDialog();
        if (!MessageDialogs.showDialog(dialog, context)) {
            return;
        }
        boolean force = dialog.isForce();

        TaskTitle listener = new TaskTitle(UiTexts.getModuleTitle());
        actionContext.getExecutor().run(
                new SubmoduleUpdateTask(Collections.singleton(directory), force, options, context),
                listener);
    }

    @Override
    protected void onRequest(ActionModel event) {
        runAction((ProjectModel) event);
    }

    @Override
    protected boolean accepts(ActionModel event) {
        return isApplicable((ProjectModel) event);
    }
}
