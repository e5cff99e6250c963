package norterex;

/**
 * A node of an operation's tree of components.
 */
public interface ComponentNode {
}
