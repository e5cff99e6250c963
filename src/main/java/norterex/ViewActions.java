package norterex;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * The actions of a window by id: each shows as its definition says, with the accelerator the
 * user's key bindings give it, and context actions update with the window's selection.
 */
abstract class ViewActions {
    static final ActionId SELECT_ALL = ActionId.of("selectAll");

    private final ActionSet definitions;
    private final ActionMapping mapping;
    private final Map actions = new LinkedHashMap();

    protected ViewActions(ActionSet definitions, ActionMapping mapping, Map keyBindings, EventSource context, final LogFrame frame) {
        this.definitions = definitions;
        this.mapping = mapping;
        mapping.bind(definitions, keyBindings);
        addAction(SELECT_ALL, new AppAction() {
            public void perform() {
                Component focus = frame.getFocusOwner();
                if (focus instanceof JTable) {
                    ((JTable) focus).selectAll();
                }
                else if (focus instanceof JTextComponent) {
                    ((JTextComponent) focus).selectAll();
                }
            }
        });
    }

    protected static void addCommonActions(ActionSet definitions) {
        definitions.defineWithKey(LogView.CLOSE, KeyStroke.getKeyStroke(KeyEvent.VK_W, ShortcutKeys.menuMask), "Close", "Close the window.", null);
        definitions.defineWithKey(SELECT_ALL, KeyStroke.getKeyStroke(KeyEvent.VK_A, ShortcutKeys.menuMask), "Select All", "Select everything in the focused part.", null);
    }

    protected static void addEditActions(MenuBuilder menu) {
        menu.addSeparator();
        menu.add(SELECT_ALL);
    }

    protected abstract LogActionScope createScope(ActionTarget target);

    protected final void addAction(ActionId id, AppAction action) {
        definitions.getDefinition(id).applyTo(action, mapping.getKey(id));
        actions.put(id, action);
    }

    /**
     * The action updates its enabled state on every change of the context's selection.
     */
    protected final void addContextAction(ActionId id, AppAction action, EventSource context) {
        addAction(id, action);
        context.addListener(action);
    }

    /**
     * The shortcuts work in the target's component too.
     */
    public final void bindKeys(ActionTarget target) {
        createScope(target).install(actions);
    }

    public final Map getActions() {
        return actions;
    }
}
