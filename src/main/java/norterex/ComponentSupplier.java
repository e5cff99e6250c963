package norterex;

/**
 * Creates a new part (model, view or controller) on each call.
 */
interface ComponentSupplier {
	Object create();
}
