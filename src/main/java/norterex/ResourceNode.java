package norterex;

public abstract class ResourceNode extends ChildNode {

    private final ResourceDescriptor descriptor;

    public ResourceNode( NodeSequence parent, ResourceDescriptor descriptor ) {
        super( parent );
        // The descriptor must not be null.
        Preconditions.checkNotNull( descriptor );
        this.descriptor = descriptor;
    }

    @Override
    public final String toString() {
        return ToStringHelper.describe( this );
    }

    public final ResourceDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The owner is taken from the parent sequence. A node without a parent has a null owner.
     */
    public final Owner getOwner() {
        NodeSequence parent = getParent();
        return parent != null
          ? ( Owner ) parent.getOwner()
          : null;
    }
}
