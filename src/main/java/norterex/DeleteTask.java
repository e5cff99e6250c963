package norterex;

import javax.swing.text.JTextComponent;

/**
 * Deletes the selected text or the next character; only where the text can be edited.
 */
final class DeleteTask extends ActionTask {
    DeleteTask(String name, JTextComponent component, String actionName) {
        super(name, component, actionName);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && component.isEditable();
    }
}
