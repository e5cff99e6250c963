package norterex;

/**
 * Holds a view's context and the value it shows.
 */
class ViewHolder {
	private final Object context;
	private final Object value;

	ViewHolder(Object context, Object value) {
		this.context = context;
		this.value = value;
	}
}
