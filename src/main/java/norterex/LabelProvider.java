package norterex;

public interface LabelProvider {

	String getLabel();

	void setLabel(LabelTarget methods, String label);
}
