package norterex;

/**
 * Outer class of ContextFactory and ControllerSupplier: it holds the view and runs the action
 * that ContextFactory hands out.
 */
abstract class ActionOwner {
	final Object view;

	ActionOwner(Object view) {
		this.view = view;
	}

	abstract void performAction();
}
