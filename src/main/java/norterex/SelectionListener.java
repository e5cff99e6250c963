package norterex;

/**
 * Told when a selection changed.
 */
public interface SelectionListener {
	void refresh();
}
