package norterex;

/**
 * Base of the walks that work on one revision.
 */
public abstract class RevisionProcessor {
    protected final Revision revision;

    protected RevisionProcessor(Revision revision) {
        this.revision = revision;
    }
}
