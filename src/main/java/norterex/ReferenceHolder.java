package norterex;

/**
 * Holds the root of a settings tree.
 */
public final class ReferenceHolder {
    private Node value;

    public Node getValue() {
        return value;
    }

    public void setValue(Node value) {
        this.value = value;
    }
}
