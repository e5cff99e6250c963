package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The window's action scope: the open project, the selection of its views and the busy state.
 * Commands registered here are enabled only while no task runs, and are told to update when the
 * selection or the project changes.
 */
public final class ProjectModel extends NestedState implements ChangeListener, RepositorySelection, CommandContext, RepoEvent {
    private final SelectionModel selectionModel;
    private final TaskManager taskManager;
    private final ProjectState projectState;
    private final List actions = new ArrayList();
    private Project project;
    private boolean busy;

    public ProjectModel(SelectionModel selectionModel, ColumnPanel directoriesColumn, ColumnPanel filesColumn,
            ProgressIndicator statusLine, Bookmarks bookmarks, TaskManager taskManager, ProjectState projectState) {
        this.selectionModel = selectionModel;
        this.taskManager = taskManager;
        this.projectState = projectState;
        selectionModel.addSelectionListener(this);
        selectionModel.addSelectionListener(new SelectionCountListener(this, statusLine));
        setUserEnabled(true);
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
        updateActions();
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * While busy, the registered commands are disabled.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        setActive(!busy);
        updateActions();
    }

    /**
     * Dialogs of the context are shown while this state holds.
     */
    public TaskContext createContext(TaskContext owner) {
        return wrap(owner);
    }

    public void applyFilter(FilterSettings filter) {
        selectionModel.applyFilter(filter);
        updateActions();
    }

    /**
     * The selected files and directories, each a FileItem or a DirectoryNode.
     */
    public List getSelectedItems() {
        return project != null ? selectionModel.getSelectedItems() : new ArrayList();
    }

    /**
     * The command updates its enabled state whenever the selection changes.
     */
    public void addAction(AppAction action) {
        actions.add(action);
        action.update();
    }

    public boolean isEmpty() {
        return getSelectedItems().isEmpty();
    }

    public SelectionState getSelectionState() {
        return new SelectionState(getSelectedItems());
    }

    public EventState getState() {
        return getSelectionState();
    }

    public SelectionInfo getSelection() {
        return getSelectionState();
    }

    public IndexSelection getIndexSelection() {
        return new IndexSelection(getSelectedItems());
    }

    /**
     * The repositories of the selected entries, each a GitRepository.
     */
    public Set getSelectedRepositories() {
        return getSelectionState().getRepositories();
    }

    /**
     * Null unless the selected entries are of one repository.
     */
    public GitRepository getRepository() {
        return (GitRepository) RepositorySets.singleOrNull(getSelectedRepositories());
    }

    /**
     * The working trees of the selected entries.
     */
    public Set getWorkingTrees() {
        Set trees = new LinkedHashSet();
        for (Object directory : SelectedFiles.workTrees(getSelectedItems())) {
            trees.add(new WorkingTree((File) directory));
        }
        return trees;
    }

    /**
     * A project is open and no task runs.
     */
    public boolean isReady() {
        return project != null && !busy;
    }

    public void stateChanged(ChangeEvent e) {
        updateActions();
    }

    public void updateActions() {
        for (Object action : actions) {
            ((AppAction) action).update();
        }
    }
}
