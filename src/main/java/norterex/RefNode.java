package norterex;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * A ref in the tree of refs, under the group of its kind, or a group itself. Its key is its short
 * name ("main", "origin/main", "v1.0"), its commit the one it points to; a group has neither a
 * namespace nor a commit.
 */
final class RefNode extends BranchNode implements TreeNode {
    private final String namespace;
    private final boolean tracked;
    private final boolean active;
    private RefNode parent;

    /**
     * A group of refs.
     */
    RefNode(String label) {
        this(null, label, null, false, false);
    }

    /**
     * A ref of the namespace ("refs/heads/", "refs/remotes/" or "refs/tags/"); active is the
     * checked out branch, tracked a local branch with upstream or a remote branch that is one.
     */
    RefNode(String namespace, String name, CommitNode commit, boolean tracked, boolean active) {
        super(null, name);
        this.namespace = namespace;
        this.tracked = tracked;
        this.active = active;
        setNode(commit);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getLabel() {
        return getKey();
    }

    /**
     * The name that git checks out; null for a group.
     */
    public RefName getRef() {
        return namespace != null ? new RefName(getKey()) : null;
    }

    public boolean isTracked() {
        return tracked;
    }

    public boolean isActive() {
        return active;
    }

    void add(RefNode child) {
        child.parent = this;
        addChild(child);
    }

    public TreeNode getParent() {
        return parent;
    }

    public TreeNode getChildAt(int index) {
        return (TreeNode) getChildren().get(index);
    }

    public int getChildCount() {
        return getChildren().size();
    }

    public int getIndex(TreeNode node) {
        return getChildren().indexOf(node);
    }

    public boolean getAllowsChildren() {
        return namespace == null;
    }

    public boolean isLeaf() {
        return getChildren().isEmpty();
    }

    public Enumeration children() {
        return Collections.enumeration(getChildren());
    }
}
