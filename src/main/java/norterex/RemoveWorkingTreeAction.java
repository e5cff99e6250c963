package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Removes a working tree from the project (its folder stays); the working tree of the selection
 * is offered first.
 */
final class RemoveWorkingTreeAction extends AppAction {
    private final ProjectModel scope;
    private final TaskQueue taskQueue;

    RemoveWorkingTreeAction(ProjectModel scope, TaskQueue taskQueue) {
        this.scope = scope;
        this.taskQueue = taskQueue;
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && scope.isReady() && scope.getProject().getRoot().size() > 0;
    }

    @Override
    public void perform() {
        Project project = scope.getProject();
        List trees = new ArrayList();
        for (File directory : project.getRoot()) {
            trees.add(new WorkingTree(directory));
        }
        Set selected = scope.getWorkingTrees();
        WorkingTreeSelectionDialog dialog = new WorkingTreeSelectionDialog(trees,
                selected.size() == 1 ? ((WorkingTree) selected.iterator().next()).getDirectory() : null);
        if (!MessageDialogs.showDialog(dialog, taskQueue.getTaskContext())) {
            return;
        }
        List roots = new ArrayList(project.getRoot().getDirectories());
        roots.remove(dialog.getSelectedTree().getDirectory());
        project.getConfig().setRootPaths(new RootPathList(roots));
        // shown again without it; without any working tree left the window offers to remove the project
        taskQueue.getWindow().openProject(project, true);
    }
}
