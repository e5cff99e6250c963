/*
 * Builds diff blocks for one side of a compare. Each factory method makes a DiffNode with its kind
 * string and appends it to the given DiffText, so blocks sit in the text in the order they are
 * created.
 */
package norterex;

/**
 * One side of a compare; adds the blocks of its text.
 */
public final class DiffSide {
    public DiffNode createUnchanged(DiffText text) {
        return create(text, "unchanged");
    }

    public DiffNode createInserted(DiffText text) {
        return create(text, "inserted");
    }

    public DiffNode createDeleted(DiffText text) {
        return create(text, "deleted");
    }

    public DiffNode createChanged(DiffText text) {
        return create(text, "changed");
    }

    public DiffNode createMoved(DiffText text) {
        return create(text, "moved");
    }

    private static DiffNode create(DiffText text, String kind) {
        DiffNode node = new DiffNode(kind);
        text.add(node);
        return node;
    }
}
