package norterex;

/**
 * A rendered item that wraps a node.
 */
interface NodeWrapper {
	Object getNode();
}
