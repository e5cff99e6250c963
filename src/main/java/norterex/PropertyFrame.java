package norterex;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The properties of one object being read. Properties that were never looked up are reported when
 * the frame is applied to an error listener.
 */
final class PropertyFrame {
    private final Node node;
    private final Map found = new IdentityHashMap();

    PropertyFrame(Node node) {
        this.node = node;
    }

    Node find(String key) {
        for (Iterator it = node.getChildren(); it.hasNext(); ) {
            Node child = (Node) it.next();
            if (key.equals(child.getAttribute("name"))) {
                found.put(child, child);
                return child;
            }
        }
        return null;
    }

    void apply(ErrorListener listener) {
        for (Iterator it = node.getChildren(); it.hasNext(); ) {
            Node child = (Node) it.next();
            if (!found.containsKey(child)) {
                listener.onError(new PropertyException("Property " + child + " of " + node + " is not known."));
            }
        }
    }
}
