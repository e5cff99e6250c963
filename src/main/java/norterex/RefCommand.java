package norterex;

import java.util.Set;

/**
 * A command on the branches and tags of the working tree that the selection is in; it is enabled
 * while a project is open, no task runs and the selection is in one working tree.
 */
abstract class RefCommand extends RepositoryAction {
    protected RefCommand(ProjectModel scope, TaskQueue environment) {
        super(scope, environment);
        scope.addAction(this);
    }

    protected boolean accepts(ActionModel model) {
        ProjectModel scope = (ProjectModel) model;
        return scope.isReady() && scope.getWorkingTrees().size() == 1;
    }

    protected final WorkingTree getWorkingTree() {
        Set trees = ((ProjectModel) model).getWorkingTrees();
        return (WorkingTree) trees.iterator().next();
    }
}
