package norterex;

import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * The actions of one window by id, for its menu bar: each shows as its definition says, with the
 * key stroke in effect for the window kind, and is disabled with the window's nested state.
 */
abstract class MenuActionBinder {
    static final ActionId SELECT_ALL = ActionId.of("selectAll");

    private final ActionSet actionSet;
    private final ActionMapping registry;
    private final NestedState nestedState;
    private final Map bindings = new LinkedHashMap();

    /**
     * The user's accelerators replace the defaults of the action set.
     */
    protected MenuActionBinder(ActionSet actionSet, ActionMapping registry, AcceleratorMap accelerators, NestedState nestedState, Object context) {
        this.actionSet = actionSet;
        this.registry = registry;
        this.nestedState = nestedState;
        registry.bind(actionSet, accelerators.getAll());
    }

    /**
     * Defines the actions every window of the kind has besides its own.
     */
    protected static void registerDefaults(ActionSet actions) {
        actions.define(SELECT_ALL, "Select All", "Select the whole text.").withKey(KeyEvent.VK_A, ShortcutKeys.menuMask);
    }

    /**
     * Appends the items of the default actions to the menu.
     */
    protected static void addDefaultItems(MenuDefinition menu) {
        menu.addSeparator();
        menu.addItem(SELECT_ALL);
    }

    protected abstract MenuController createController(MenuHost component);

    protected final void bind(ActionId id, AppAction action) {
        actionSet.getDefinition(id).applyTo(action, registry.getKey(id));
        bindings.put(id, nestedState.addTask(action));
    }

    public final Map getBindings() {
        return bindings;
    }

    /**
     * Makes the key strokes of the bound actions work in the component.
     */
    public final void install(JComponent component) {
        createController(new MenuHost(component)).install(bindings);
    }
}
