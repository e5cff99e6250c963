package norterex;

public abstract class ChildNode implements ListElement {

    /**
     * The list this object is attached to, or null if detached.
     */
    private NodeSequence parent;

    /**
     * The index of this object in the list.
     */
    private int index;

    /**
     * The node adds itself to the parent and keeps the index that add returns. With a null parent
     * it stays detached with index 0.
     */
    protected ChildNode(
            NodeSequence parent) {
        this.parent = parent;
        if (parent != null) {
            this.index = parent.add(this);
        }
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isSelf(ListElement ab) {
        return (ab == this);
    }

    public final ListElement self() {
        return this;
    }

    public final NodeSequence getParent() {
        return parent;
    }

    /**
     * Only clears this node's own link and sets the index to -1; the sequence itself is not
     * touched here.
     */
    public final void detach() {
        this.parent = null;
        this.index  = -1;
    }
}
