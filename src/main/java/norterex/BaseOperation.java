package norterex;

/**
 * A named operation. compute makes the node for a key's two parts under a parent node.
 */
public abstract class BaseOperation {
	private String name;

	protected final void setName(String name) {
		this.name = name;
	}

	/**
	 * Runs once the subclass's own work succeeded; there is nothing more to do by default.
	 */
	protected void runOperation() {
	}

	protected abstract ComponentNode compute(Object first, Object second, ComponentNode parent);
}
