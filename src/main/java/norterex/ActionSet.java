package norterex;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The actions of a window kind, whose accelerators AcceleratorSettings stores; the windows add the
 * members they call.
 */
public class ActionSet {
    /** The ids of the actions, in order, with their default key strokes (null: none). */
    private final Map actionMap = new LinkedHashMap();

    private final Map definitions = new HashMap();
    private boolean finished;

    public Map getActionMap() {
        return actionMap;
    }

    public ActionDefinition define(ActionId id, String name, String description) {
        return defineWithKey(id, null, name, description, null);
    }

    public ActionDefinition defineWithKey(ActionId id, KeyStroke key, String name, String description, Icon icon) {
        // the window builds its menus from the finished set
        Preconditions.checkState(!finished);
        ActionDefinition definition = new ActionDefinition(this, id, name, description, icon);
        definitions.put(id, definition);
        actionMap.put(id, key);
        return definition;
    }

    public ActionDefinition getDefinition(ActionId id) {
        return (ActionDefinition) definitions.get(id);
    }

    /**
     * The default key stroke of the action; null when it has none.
     */
    KeyStroke getKey(ActionId id) {
        return (KeyStroke) actionMap.get(id);
    }

    void setKey(ActionId id, KeyStroke key) {
        actionMap.put(id, key);
    }

    void finish() {
        finished = true;
    }
}
