package norterex;

import java.util.Map;

/**
 * Binds the key strokes of a menu bar's actions in a part of the window, so they reach the actions
 * even where the part's component binds the same keys itself.
 */
final class MenuController {
    private final LogActionScope scope;

    MenuController(MenuHost component, MenuBarModel menuModel, ActionSet actionSet, Map actionMap) {
        scope = new LogActionScope(component, menuModel.getBuilder(), actionSet, actionMap);
    }

    void install(Map actions) {
        scope.install(actions);
    }
}
