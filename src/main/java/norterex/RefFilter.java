/*
 * Carries a ref chooser's inputs and its answer in one object: the ref list and the three kind
 * flags are fixed at construction, and the selection is its only mutable state.
 */
package norterex;

import java.util.List;

/**
 * The kinds of refs a chooser offers, the refs (RefNodes) it chooses from, and the ref chosen.
 */
final class RefFilter {
    private final List refs;
    private final boolean localBranches;
    private final boolean remoteBranches;
    private final boolean tags;
    /**
     * Null until setSelection is called; RefSelectionDialog writes it in onOk, so a caller reads
     * it after the user confirmed with Select.
     */
    private RefNode selection;

    RefFilter(List refs, boolean localBranches, boolean remoteBranches, boolean tags) {
        this.refs = refs;
        this.localBranches = localBranches;
        this.remoteBranches = remoteBranches;
        this.tags = tags;
    }

    public List getRefs() {
        return refs;
    }

    public boolean includesLocalBranches() {
        return localBranches;
    }

    public boolean includesRemoteBranches() {
        return remoteBranches;
    }

    public boolean includesTags() {
        return tags;
    }

    public RefNode getSelection() {
        return selection;
    }

    public void setSelection(RefNode selection) {
        this.selection = selection;
    }
}
