/*
 * Supplies a label string and applies a given label to a LabelTarget.
 */
package norterex;

public interface LabelProvider {

	String getLabel();

	void setLabel(LabelTarget target, String label);
}
