package norterex;

/**
 * An object with its type ("@Name") and id ("_ID_n"); its properties are its children.
 */
public class ObjectNode extends Node {

    public ObjectNode() {
        super("object");
    }

    public String getId() {
        return getAttribute("id");
    }

    public void setId(String id) {
        setAttribute("id", id);
    }
}
