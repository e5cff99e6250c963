package norterex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * A command of the program. Menus, tool bars and buttons show it through getAction(). Its enabled
 * state is the state flag refined by subclasses in isEnabled(); update() applies it.
 */
public abstract class AppAction {
    private final AbstractAction action = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            if (AppAction.this.isEnabled()) {
                perform();
            }
        }
    };
    private boolean stateEnabled = true;

    public abstract void perform();

    /**
     * Runs the command for a value read at run time (CallbackRunnable); commands that need no
     * value just perform.
     */
    public void perform(Object value) {
        perform();
    }

    protected boolean isEnabled() {
        return stateEnabled;
    }

    public final void update() {
        action.setEnabled(isEnabled());
    }

    public final void setStateEnabled(boolean enabled) {
        stateEnabled = enabled;
        update();
    }

    public final AbstractAction getAction() {
        return action;
    }

    public final void setName(String name) {
        action.putValue(Action.NAME, name);
    }

    public final void setDescription(String description) {
        action.putValue(Action.SHORT_DESCRIPTION, description);
    }

    public final void setAccelerator(KeyStroke accelerator) {
        action.putValue(Action.ACCELERATOR_KEY, accelerator);
    }
}
