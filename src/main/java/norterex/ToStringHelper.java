package norterex;

/**
 * The text of a node in logs and messages.
 */
final class ToStringHelper {
    private ToStringHelper() {
    }

    static String describe(ResourceNode node) {
        return node.getClass().getSimpleName() + "[" + node.getIndex() + ", " + node.getDescriptor() + "]";
    }
}
