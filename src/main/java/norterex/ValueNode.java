package norterex;

/**
 * A typed value, stored as the element's text.
 */
public class ValueNode extends Node {

    public ValueNode() {
        super("value");
    }

    public String getValue() {
        return getText();
    }

    public void setValue(String value) {
        setText(value);
    }
}
