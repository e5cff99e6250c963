package norterex;

/**
 * A reference ("_REF_n") to an object that is stored elsewhere in the tree.
 */
public class ReferenceNode extends Node {

    public ReferenceNode() {
        this("reference");
    }

    protected ReferenceNode(String name) {
        super(name);
    }

    public String getId() {
        return getAttribute("id");
    }

    public void setId(String id) {
        setAttribute("id", id);
    }
}
