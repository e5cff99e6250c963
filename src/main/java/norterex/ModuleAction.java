package norterex;

import java.util.Collections;

public final class ModuleAction extends RepositoryAction {
    private final ModuleOptions options;

    public ModuleAction(SelectionContext selectionContext, ActionContext actionContext, ModuleOptions options) {
        super(selectionContext, actionContext);

        this.options = (ModuleOptions) Preconditions.checkNotNull(options);
        selectionContext.register(this);
    }

    protected boolean isApplicable(SelectionContext context) {
        // No selected node means the action is disabled.
        StatusNode selected = context.getSelection().getNode();
        if (selected == null) {
            return false;
        }
        // Applicable for a MODULE status, or for a submodule path whose submodule is initialized.
        if (selected.getStatus() == StatusCode.MODULE) {
            return true;
        }
        return selected.getRef(false).getPath().isSubmodule()
                && selected.getSubmodule().getState() == SubmoduleState.INITIALIZED;
    }

    protected void runAction(SelectionContext context) {
        StatusNode selected = context.getSelection().getNode();
        // An initialized submodule takes precedence, even when the status is also MODULE.
        // Otherwise the status must be MODULE, as isApplicable checks.
        if (selected.getRef(false).getPath().isSubmodule()
                && selected.getSubmodule().getState() == SubmoduleState.INITIALIZED) {
            mergeRemote(this.actionContext, selected.getSubmodule(), this.options);
            return;
        }
        
        Preconditions.checkArgument(selected.getStatus() == StatusCode.MODULE);
        mergeBranch(this.actionContext, selected, this.options);
    }

    private static void mergeBranch(ActionContext actionContext, StatusNode selected, ModuleOptions options) {
        DirectoryRef ref = selected.getRef(true);
        RepositoryInfo directory = ref.getDirectory();
        SubmoduleConfig config = directory.getModules();
        SubmoduleEntry entry = config.findSubmodule(ref.getPath());

        TaskContext context = actionContext.getTaskContext();
        // Without a definition for this path, only an error is shown and no task runs.
        if (entry == null) {
            String title = UiTexts.getModuleTitle();
            String headline = "No module definition for " + ref.getName() + " found.";
            String hint = config.getFile() + " does not contain an entry for " + ref.getPath() + ".";
            SelectionFilter.showError(title, headline, hint, context);
            return;
        }

        RepositoryStatus status = directory.getStatus();
        // A missing status or head leaves the start value null for the dialog.
        HeadInfo head = status != null ? status.getHead() : null;
        String start = head != null ? head.getName() : null;
        ModuleDialog dialog = new ModuleDialog(entry.getUrl(), start);
        if (!SelectionFilter.showDialog(dialog, context)) {
            return;
        }
        String branchName = dialog.getPath();
        boolean keepCache = dialog.isRecursive();

        TaskListener listener = new TaskListener(UiTexts.getModuleTitle());
        // The task gets exactly one ref, taken from the selected node.
        actionContext.getRunner().run(
                new BranchMergeTask(Collections.singletonList(ref), branchName, keepCache, options, context),
                listener);
    }

    /**
     * Asks only for the force flag, then runs the remote merge for this single repository.
     */
    private static void mergeRemote(ActionContext actionContext, RepositoryInfo directory, ModuleOptions options) {
        TaskContext context = actionContext.getTaskContext();
        RemoteMergeDialog dialog = new RemoteMergeDialog();
        if (!SelectionFilter.showDialog(dialog, context)) {
            return;
        }
        boolean force = dialog.isForce();

        TaskListener listener = new TaskListener(UiTexts.getModuleTitle());
        actionContext.getRunner().run(
                new RemoteMergeTask(Collections.singleton(directory), force, options, context),
                listener);
    }

    @Override
    protected void perform(Event event) {
        runAction((SelectionContext) event);
    }

    @Override
    protected boolean isEnabled(Event event) {
        return isApplicable((SelectionContext) event);
    }
}
