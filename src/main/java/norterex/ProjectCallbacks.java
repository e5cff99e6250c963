package norterex;

/**
 * What the project filter asks of its window: the git environment to read the status with.
 */
public final class ProjectCallbacks {
    private final ValueSource window;

    /**
     * window gives the GitEnvironment of the project's repositories (ProjectWindow.getValue).
     */
    public ProjectCallbacks(ValueSource window) {
        this.window = window;
    }

    GitEnvironment getEnvironment() {
        return (GitEnvironment) window.getValue();
    }
}
