package norterex;

/**
 * Closes the project of a window: its views are emptied and the window shows no project.
 */
final class ProjectCloser {
    final ProjectWindow owner;

    ProjectCloser(ProjectWindow owner) {
        this.owner = owner;
    }

    /**
     * True when a project was open and is closed now.
     */
    boolean close() {
        Project project = owner.getProject();
        if (project == null) {
            return false;
        }
        owner.unsubscribeFrom(project.getSubscription());
        owner.selectionModel.setReader(null);
        owner.selectionModel.setRoot(null);
        owner.setProject(null);
        return true;
    }
}
