package norterex;

/**
 * Creates adapters.
 */
public interface AdapterSupplier {
	Adapter createAdapter();
}
