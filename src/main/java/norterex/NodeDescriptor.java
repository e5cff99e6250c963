package norterex;

/**
 * What a node of a compare stands for; the kinds of changes are as the diff engine names them.
 */
public enum NodeDescriptor {
    NONE, UNCHANGED, INSERTED, DELETED, CHANGED, MOVED;

    static NodeDescriptor of(String kind) {
        return valueOf(kind.toUpperCase());
    }
}
