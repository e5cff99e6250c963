package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A command on the files selected in the project window (a directory stands for the files below
 * it); enabled while a project is open, no task runs and something is selected.
 */
abstract class SelectionCommand extends AppAction {
    protected final ProjectModel scope;
    protected final TaskQueue taskQueue;

    protected SelectionCommand(ProjectModel scope, TaskQueue taskQueue) {
        this.scope = scope;
        this.taskQueue = taskQueue;
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && scope.isReady() && !scope.isEmpty();
    }

    /**
     * The selected files with one of the status codes, as RepositoryPath entries.
     */
    protected List getFiles(StatusCode... statusCodes) {
        List files = new ArrayList();
        Set codes = StatusCode.setOf(statusCodes);
        for (Object o : scope.getSelectionState().getFiles()) {
            FileItem file = (FileItem) o;
            if (codes.contains(file.getStatusCode())) {
                files.add(SelectedFiles.toEntry(file));
            }
        }
        return files;
    }

    protected TaskContext getContext() {
        return taskQueue.getTaskContext();
    }

    protected void run(RepositoryTask task, String title) {
        taskQueue.getExecutor().run(task, new TaskTitle(title));
    }
}
