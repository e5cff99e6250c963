package norterex;

/**
 * Controller of a view, made by ControllerSupplier.
 */
class Controller {
	private final Object view;
	private final boolean active;

	Controller(Object view, boolean active) {
		this.view = view;
		this.active = active;
	}
}
