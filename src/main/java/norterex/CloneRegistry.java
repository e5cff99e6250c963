package norterex;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The objects of a graph that get their own copy. An object can be copied deep only once.
 */
final class CloneRegistry {
    private final Map objects = new IdentityHashMap();

    void add(Persistable object) {
        objects.put(object, object);
    }

    /**
     * A value written DEEP, or each element of such a collection, must not be in the graph yet.
     */
    void check(Object value, CloneMode mode) throws SettingsException {
        if (mode != CloneModes.DEEP || value == null) {
            return;
        }
        if (value instanceof Collection) {
            for (Iterator it = ((Collection) value).iterator(); it.hasNext(); ) {
                check(it.next(), mode);
            }
        } else if (objects.containsKey(value)) {
            throw new SettingsException("Object '" + value + "' is stored twice.");
        }
    }
}
