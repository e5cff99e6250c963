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

    public void register(ActionId key, AppAction action) {
        actions.put(key, action);
    }

    public Map getActions() {
        return actions;
    }

    public AppAction getAction(ActionId key) {
        return (AppAction) actions.get(key);
    }
}
