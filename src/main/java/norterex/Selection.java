package norterex;

import javax.swing.text.Document;

/**
 * A text view whose lines can be selected.
 */
public interface Selection {
	Document getModel();

	/**
	 * Selects the line of that 0-based index.
	 */
	void select(int line);
}
