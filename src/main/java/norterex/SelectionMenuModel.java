package norterex;

import java.util.Map;

/**
 * The window's registered commands by id, which the menus are built from.
 */
public final class SelectionMenuModel {
    private final Map actions;

    public SelectionMenuModel(Map actions, UiSettings uiSettings) {
        this.actions = actions;
    }

    public void register(ActionId key, Action2 action) {
        actions.put(key, action);
    }

    public Map getActions() {
        return actions;
    }

    public Action2 getAction(ActionId key) {
        return (Action2) actions.get(key);
    }
}
