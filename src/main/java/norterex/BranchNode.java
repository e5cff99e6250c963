package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a commit graph or of a branch list: the commit it stands for (null while not loaded)
 * under its key, a commit id or ref name.
 */
class BranchNode {
    private final CommitId commitId;
    private final String key;
    private final List children = new ArrayList();
    private CommitNode commit;
    private List refs = new ArrayList();
    private int index = -1;

    BranchNode(CommitId commitId, String key) {
        this.commitId = commitId;
        this.key = key;
    }

    public CommitId getCommitId() {
        return commitId;
    }

    public String getKey() {
        return key;
    }

    public CommitNode getCommit() {
        return commit;
    }

    public void setNode(CommitNode commit) {
        this.commit = commit;
    }

    public void addChild(BranchNode child) {
        children.add(child);
    }

    public List getChildren() {
        return children;
    }

    public boolean isLoaded() {
        return commit != null;
    }

    /**
     * The place in the topological order of the graph, newest first.
     */
    public int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    public void setRefs(List refs) {
        this.refs = refs;
    }

    /**
     * The refs at the commit (RefLabel), in name order.
     */
    public List getRefEntries() {
        return refs;
    }

    /**
     * The first ref at the commit; null when none points to it.
     */
    public RefName getRefInfo() {
        return refs.isEmpty() ? null : ((RefLabel) refs.get(0)).getName();
    }
}
