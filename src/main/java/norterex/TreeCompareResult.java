package norterex;

/**
 * What a compare of two trees came to; its changes take the colors of text compares.
 */
final class TreeCompareResult extends CompareResult {
    private final ColorSettings colors = new ColorSettings();

    DiffColor getColor(NodeDescriptor descriptor) {
        return new DiffColor(colors.getChangeColor(descriptor == NodeDescriptor.INSERTED ? 0 : 1, descriptor == NodeDescriptor.DELETED ? 0 : 1));
    }
}
