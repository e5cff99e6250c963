package norterex;

/**
 * Tracks the current text view; listeners hear when it changes.
 */
public interface RowSelection {
	void addListener(SelectionListener listener);

	/**
	 * The current view, or null if there is none.
	 */
	Selection getCurrent();
}
