package norterex;

import javax.swing.text.JTextComponent;

/**
 * Cuts the selected text to the clipboard; only where the text can be edited.
 */
final class CutTask extends ActionTask {
    CutTask(String name, JTextComponent component, String actionName) {
        super(name, component, actionName);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && component.isEditable();
    }
}
