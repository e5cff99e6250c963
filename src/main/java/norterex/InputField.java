package norterex;

import javax.swing.text.JTextComponent;

/**
 * A text field of a dialog.
 */
public final class InputField {
    private final JTextComponent component;

    public InputField(JTextComponent component) {
        this.component = component;
    }

    public JTextComponent getComponent() {
        return component;
    }

    public String getText() {
        return component.getText();
    }
}
