package norterex;

/**
 * What the window knows about its open project beyond the views: whether its status must be read
 * again.
 */
public final class ProjectState implements RepositoryUpdater {
    private volatile boolean refreshNeeded;

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    /**
     * A command changed the repository: its status must be read again.
     */
    public void update(RepositoryPath repository, Depth depth) {
        refreshNeeded = true;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }
}
