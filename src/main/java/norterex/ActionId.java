package norterex;

import java.util.HashMap;
import java.util.Map;

/**
 * The name an action is registered, stored and customized under; one instance per name.
 */
public final class ActionId {
    private static final Map ids = new HashMap();

    private final String name;

    public static synchronized ActionId of(String name) {
        ActionId id = (ActionId) ids.get(name);
        if (id == null) {
            id = new ActionId(name);
            ids.put(name, id);
        }
        return id;
    }

    private ActionId(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
