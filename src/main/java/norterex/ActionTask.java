package norterex;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * Runs a text action of a component: the given one, or the one its action map holds under a name
 * when the task runs.
 */
class ActionTask extends Task {
    final JTextComponent component;
    private final Action action;
    private final String actionName;

    ActionTask(String name, JTextComponent component, Action action) {
        this.component = component;
        this.action = action;
        this.actionName = null;
        setName(name);
    }

    ActionTask(String name, JTextComponent component, String actionName) {
        this.component = component;
        this.action = null;
        this.actionName = actionName;
        setName(name);
    }

    public void perform() {
        Action textAction = action != null ? action : component.getActionMap().get(actionName);
        if (textAction != null) {
            textAction.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null));
        }
    }
}
