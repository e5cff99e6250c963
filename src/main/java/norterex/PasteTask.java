package norterex;

import javax.swing.text.JTextComponent;

/**
 * Pastes the clipboard's text; only where the text can be edited.
 */
final class PasteTask extends ActionTask {
    PasteTask(String name, JTextComponent component, String actionName) {
        super(name, component, actionName);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && component.isEditable();
    }
}
