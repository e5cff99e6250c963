package norterex;

import java.util.Iterator;

/**
 * A collection, typed with its element type; the elements are its children. Objects inside it are
 * found as the children of a reference.
 */
public class CollectionNode extends ReferenceNode {

    public CollectionNode() {
        super("collection");
    }

    public Iterator elements() {
        return getChildren();
    }
}
