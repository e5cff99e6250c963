package norterex;

/**
 * Outer class of ModelSupplier and ViewSupplier: it holds the context for new views.
 */
abstract class ModelOwner {
	final Object context;

	ModelOwner(Object context) {
		this.context = context;
	}
}
