package norterex;

import java.util.Set;

/**
 * A repository to fetch from: a remote, with the refs the local branches track there, or a
 * Subversion remote.
 */
public final class Origin {
    private final Remote remote;
    private final Set trackedBranches;
    private final SvnRemote svnRemote;

    public Origin(Remote remote, Set trackedBranches) {
        this.remote = remote;
        this.trackedBranches = trackedBranches;
        this.svnRemote = null;
    }

    public Origin(SvnRemote svnRemote) {
        this.remote = null;
        this.trackedBranches = new RefSet();
        this.svnRemote = svnRemote;
    }

    public Remote getRemote() {
        return remote;
    }

    public SvnRemote getSvnRemote() {
        return svnRemote;
    }

    /**
     * The name, and the tracked branches to tell remotes apart.
     */
    public String toString() {
        StringBuilder text = new StringBuilder(remote != null ? remote.getName() : svnRemote.toString());
        for (Object ref : trackedBranches) {
            text.append(text.indexOf(" (") < 0 ? " (" : ", ").append(((RefName) ref).getName());
        }
        return trackedBranches.isEmpty() ? text.toString() : text.append(")").toString();
    }
}
