package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

/**
 * Binds an action to a button: the button runs the action and shows its name, description and
 * enabled state; every later change of an action value is passed to putValue.
 */
public class ButtonActionBinding {
    private final AbstractButton button;
    private final PropertyChangeListener listener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent event) {
            putValue(event.getPropertyName(), event.getOldValue(), event.getNewValue());
        }
    };

    public ButtonActionBinding(AbstractButton button) {
        this.button = button;
    }

    public void setAction(AbstractAction action) {
        if (button.getAction() != null) {
            button.getAction().removePropertyChangeListener(listener);
        }
        // The button's own listener is added here first, so it has applied a change when putValue
        // runs.
        button.setAction(action);
        action.addPropertyChangeListener(listener);
    }

    /**
     * Called after the action changed the value of key; the button has already followed it.
     */
    protected void putValue(String key, Object oldValue, Object newValue) {
    }

    public AbstractButton getButton() {
        return button;
    }
}
