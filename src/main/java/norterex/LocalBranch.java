package norterex;

/**
 * A local branch and the remote branch it tracks, if any.
 */
public final class LocalBranch {
    private final String name;
    private final RefName trackedBranch;

    public LocalBranch(String name, RefName trackedBranch) {
        this.name = name;
        this.trackedBranch = trackedBranch;
    }

    public RefName getTrackedBranch() {
        return trackedBranch;
    }
}
