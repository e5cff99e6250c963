/*
 * AdapterSupplier that returns a new DefaultAdapter on every createAdapter call.
 */
package norterex;

final class AdapterFactory implements AdapterSupplier {

	@Override
	public Adapter createAdapter() {
		return new DefaultAdapter();
	}
}
