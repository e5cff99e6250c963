/*
 * Base for dialogs with checked fields. Subclasses supply the field component, and createContent
 * places it above the FormPanel's message line. The FormPanel is wired to the dialog's buttons.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A dialog of checked fields (FormPanel): the message of a field that fails shows below them.
 */
abstract class EditorDialog extends DialogBase {
    /**
     * This is built in a field initializer, after the super constructor has run, so getButtons()
     * is ready and the constructor body can then relabel the same buttons.
     */
    private final FormPanel formPanel = new FormPanel(getButtons());

    protected EditorDialog(String okLabel, String cancelLabel) {
        super(null, null);
        getButtons().setOkLabel(okLabel);
        getButtons().setCancelLabel(cancelLabel);
    }

    protected abstract JComponent createComponent();

    protected final JComponent createContent() {
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(createComponent(), BorderLayout.CENTER);
        panel.add(formPanel.getMessage(), BorderLayout.SOUTH);
        return panel;
    }

    protected final FormPanel getFormPanel() {
        return formPanel;
    }
}
