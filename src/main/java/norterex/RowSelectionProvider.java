package norterex;

/**
 * Gives the tracker of the current text view.
 */
public interface RowSelectionProvider {
	RowSelection getRowSelection();
}
