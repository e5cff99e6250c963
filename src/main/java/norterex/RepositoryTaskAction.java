/*
 * Action that runs a background task titled "Open" for a repository event, and adds itself to the
 * event on construction. isApplicable accepts repository states that are not busy and pass the
 * status check against ADDED, MODIFIED and REMOVED. Otherwise it accepts selections matched
 * against the file, directory, symlink and submodule types. startTask takes the repository from
 * the event's revision through RepositoryLocator when there is one, and from the selection
 * otherwise.
 */
package norterex;

import java.util.Map;
import java.util.Set;

public final class RepositoryTaskAction extends BaseRepoAction {
    private static final Set ALLOWED_KINDS;
    private static final Set ALLOWED_FLAGS;
    final ActionFactory dataModel;
    final TaskContext context;
    final Workflow workflow;
    final ProjectModel dispatcher;

    public static ActionSet getDefaultSettings() {
        return LogViewActions.getActionGroup();
    }

    public static Map getDefaultOptions() {
        return LogViewActions.getActionMap();
    }

    public RepositoryTaskAction(RepoEvent event, ActionFactory dataModel, TaskContext context, Workflow workflow, ProjectModel dispatcher, TaskQueue taskQueue) {
        super(event, taskQueue);
        this.dataModel = dataModel;
        this.context = context;
        this.workflow = workflow;
        this.dispatcher = dispatcher;
        // This call comes last, after every field is assigned, so the event receives a fully
        // set-up action.
        event.addAction(this);
    }

    protected boolean isApplicable(RepoEvent event) {
        EventState state = event.getState();
        if (state.isRepository()) {
            return !event.isBusy() && state.hasAnyStatus(ALLOWED_KINDS);
        } else {
            SelectionInfo selection = event.getSelection();
            return selection.isSelected() && selection.matchesAll(ALLOWED_FLAGS);
        }
    }

    protected void startTask(RepoEvent event) {
        Revision revision = event.getState().getRevision();
        RepositoryPath repository;
        boolean fromRevision;
        if (revision != null) {
            repository = RepositoryLocator.locate(revision, Defaults.getFlags(), null, this.workflow.getContext());
            fromRevision = true;
            // If no repository is found for the revision, no task is started.
            if (repository == null) {
                return;
            }
        } else {
            repository = event.getSelection().getRepository();
            fromRevision = false;
        }

        // fromRevision tells the callback which of the two sources the repository came from.
        this.taskRunner.getExecutor().run(new RevisionTask(repository, new RevisionCallback(this, event, repository, fromRevision)), new TaskTitle("Open"));
    }

    @Override
    protected void startTask(Event event) {
        // An event that is not a RepoEvent fails here with ClassCastException.
        this.startTask((RepoEvent)event);
    }

    @Override
    protected boolean isApplicable(Event event) {
        return this.isApplicable((RepoEvent)event);
    }

    static {
        ALLOWED_KINDS = StatusCode.of(new StatusCode[]{StatusCode.ADDED, StatusCode.MODIFIED, StatusCode.REMOVED});
        ALLOWED_FLAGS = EntryType.of(new EntryType[]{EntryType.FILE, EntryType.DIRECTORY, EntryType.SYMLINK, EntryType.SUBMODULE});
    }
}
