/*
 * Handles open-repository requests and registers itself on the request at construction. When run,
 * it shows an OpenRepositoryDialog seeded with the requested file and project. If the user
 * confirms, it queues an OpenRepositoryTask for the chosen location and folder. The task goes
 * either to this handler's own executor queue with the requested project, or to the queue of a
 * store scoped to the project picked in the dialog. Opening is always enabled.
 */
package norterex;

import java.io.File;

public final class OpenRepositoryHandler extends AbstractOpenHandler {
    private final RepositoryStore repositoryStore;
    private final ValueSource settingsStore;

    public OpenRepositoryHandler(OpenRepositoryRequest action, RepositoryStore repositoryStore, ValueSource settingsStore, TaskQueue context) {
        super(action, context);
        this.settingsStore = Preconditions.checkNotNull(settingsStore);
        this.repositoryStore = Preconditions.checkNotNull(repositoryStore);
        action.setHandler(this);
    }

    protected boolean canOpen(OpenRepositoryRequest action) {
        return true;
    }

    protected void openRequest(OpenRepositoryRequest action) {
        File requestedFile = this.getRequestedFile(action);
        // A detached request passes null as the project; the null check on the requested-project
        // branch below rejects that branch in this case.
        Project requestedProject = action.isDetached() ? null : action.getProject();
        TaskContext context = this.host.getTaskContext();
        ProjectList projectList = this.repositoryStore.getProjectList();
        // The settings store's value is cast to GitEnvironment and given to the task as its
        // autocrlf provider.
        GitEnvironment autocrlfProvider = (GitEnvironment)this.settingsStore.getValue();
        OpenRepositoryDialog dialog = new OpenRepositoryDialog(requestedFile, requestedProject, projectList, context);
        // A cancelled dialog queues nothing.
        if (!MessageDialogs.showDialog(dialog, context)) {
            return;
        }

        RepositoryLocation location = dialog.getLocation();
        File repoFolder = dialog.getDirectory();
        if (dialog.isOpenInRequestedProject()) {
            Preconditions.checkNotNull(requestedProject);
            this.getExecutor().getQueue().submit(new OpenRepositoryTask(location, repoFolder, requestedProject, projectList, this.repositoryStore, autocrlfProvider, context));
        } else {
            Project openInProject = dialog.getTargetProject();
            // Uses a store derived for the chosen project, so the task runs on that store's
            // executor and receives that store.
            RepositoryStore projectRepositoryStore = this.repositoryStore.forProject(openInProject);
            projectRepositoryStore.getExecutor().getQueue().submit(new OpenRepositoryTask(location, repoFolder, openInProject, projectList, projectRepositoryStore, autocrlfProvider, context));
        }

    }

    /**
     * Returns the payload's file only for FILE payloads; for a missing or different payload, null
     * is passed to the dialog.
     */
    private File getRequestedFile(OpenRepositoryRequest action) {
        RequestPayload payload = action.getPayload();
        if (payload != null && payload.getKind() == PayloadKind.FILE) {
            return payload.getFile();
        }
        return null;
    }

    @Override
    protected void runAction(OpenRequest openData) {
        this.openRequest((OpenRepositoryRequest)openData);
    }

    @Override
    protected boolean checkEnabled(OpenRequest openData) {
        return this.canOpen((OpenRepositoryRequest)openData);
    }
}
