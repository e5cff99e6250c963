package norterex;

/**
 * Gives the tracker of the current text view.
 */
public interface ViewFactory2 {
	RowSelection getLayout();
}
