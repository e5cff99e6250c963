package norterex;

import java.util.Map;

/**
 * The commands of the project window's menus, whose key strokes the user sets. They have no
 * default key strokes.
 */
public final class ConfigProvider extends ActionSet {
    public ConfigProvider() {
        ActionId[] ids = MenuFactory.getMenuCommands();
        for (int i = 0; i < ids.length; i++) {
            getActionMap().put(ids[i], null);
        }
    }

    public Map getDefaultAccelerators() {
        return getActionMap();
    }
}
