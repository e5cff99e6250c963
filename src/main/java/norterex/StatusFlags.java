package norterex;

/**
 * The state of a work-tree file and whether its content, not only its line endings, differs.
 */
public final class StatusFlags {
    private final StatusType type;
    private final boolean contentModified;

    public StatusFlags(StatusType type, boolean contentModified) {
        this.type = Preconditions.checkNotNull(type);
        this.contentModified = contentModified;
    }

    public StatusType getType() {
        return type;
    }

    public String toString() {
        return contentModified ? type + " (content)" : type.toString();
    }
}
