package norterex;

/**
 * Keeps a window's title current when its project changes.
 */
final class WindowProjectListener implements ProjectListener {
    final ProjectWindow owner;

    WindowProjectListener(ProjectWindow owner) {
        this.owner = owner;
    }

    public void projectChanged(Project project) {
        if (project == owner.getProject()) {
            owner.updateTitle();
        }
    }
}
