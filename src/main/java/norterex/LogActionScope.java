package norterex;

import java.util.Map;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * The menu bar's shortcuts in one part of the log window: bound there, they reach the window's
 * actions even where the part's component binds the same keys itself (a table's arrow keys).
 */
final class LogActionScope {
    private final ActionTarget target;
    private final MenuBarBuilder menuBar;
    private final Map keys;

    LogActionScope(ActionTarget target, MenuBarBuilder menuBar, ActionSet definitions, Map keys) {
        this.target = target;
        this.menuBar = menuBar;
        this.keys = keys;
    }

    void install(Map actions) {
        JComponent component = target.getComponent();
        for (Object id : keys.keySet()) {
            AppAction action = (AppAction) actions.get(id);
            KeyStroke key = action != null ? (KeyStroke) action.getAction().getValue(Action.ACCELERATOR_KEY) : null;
            if (key != null && menuBar.contains((ActionId) id)) {
                component.getInputMap().put(key, id.toString());
                component.getActionMap().put(id.toString(), action.getAction());
            }
        }
    }
}
