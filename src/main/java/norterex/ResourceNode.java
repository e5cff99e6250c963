/*
 * Tree node that holds a required descriptor and finds its owning change context through its
 * parent.
 */
package norterex;

public abstract class ResourceNode extends ChildNode {

    private final NodeDescriptor descriptor;

    public ResourceNode( NodeSequence parent, NodeDescriptor descriptor ) {
        super( parent );
        Preconditions.checkNotNull( descriptor );
        this.descriptor = descriptor;
    }

    @Override
    public final String toString() {
        return ToStringHelper.describe( this );
    }

    public final NodeDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The parent's owner is cast to ChangeContext. A node with no parent has no owner and returns
     * null.
     */
    public final ChangeContext getOwner() {
        NodeSequence parent = getParent();
        return parent != null
          ? ( ChangeContext ) parent.getOwner()
          : null;
    }
}
