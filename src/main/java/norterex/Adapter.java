package norterex;

/**
 * An object that an AdapterSupplier creates.
 */
public interface Adapter {
}
