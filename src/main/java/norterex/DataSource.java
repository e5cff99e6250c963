package norterex;

/**
 * Gives its current value on each call.
 */
interface DataSource {
	Object getValue();
}
