package norterex;

/**
 * Something whose label a LabelProvider sets.
 */
public interface LabelTarget {

	void setLabel(String label);
}
