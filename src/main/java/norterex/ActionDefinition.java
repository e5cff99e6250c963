package norterex;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * How an action of a window shows: its name, description and icon; its default key stroke is kept
 * in the action set.
 */
public final class ActionDefinition {
    private final ActionSet set;
    private final ActionId id;
    private final String name;
    private final String description;
    private Icon icon;

    ActionDefinition(ActionSet set, ActionId id, String name, String description, Icon icon) {
        this.set = set;
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
    }

    /**
     * The default key stroke from a key code and a modifier mask.
     */
    public ActionDefinition withKey(int keyCode, int modifiers) {
        set.setKey(id, KeyStroke.getKeyStroke(keyCode, modifiers));
        return this;
    }

    public ActionDefinition withIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Shows the definition on the action, with the key stroke in effect.
     */
    void applyTo(AppAction action, KeyStroke accelerator) {
        action.setName(name);
        action.setDescription(description);
        action.setAccelerator(accelerator);
        action.getAction().putValue(Action.SMALL_ICON, icon);
    }
}
