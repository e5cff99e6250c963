package norterex;

import org.eclipse.jgit.lib.ObjectId;

/**
 * The name of a git object (commit, tree or blob), as 40 hex digits.
 */
public final class CommitId {
    private final String name;

    public CommitId(ObjectId id) {
        name = id.toString();
    }

    /**
     * The 40 hex digits as git prints them.
     */
    public CommitId(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof CommitId && ((CommitId) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
