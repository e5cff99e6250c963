package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A dialog whose content has an option panel below it: a hint, and an error message that keeps OK
 * disabled while it is set.
 */
abstract class BaseDialog extends DialogBase {
    private final OptionPanel optionPanel = new OptionPanel(this);
    private JComponent content;

    protected BaseDialog(String okLabel, String cancelLabel) {
        super(null, null);
        getButtons().setOkLabel(okLabel);
        getButtons().setCancelLabel(cancelLabel);
    }

    protected abstract JComponent createComponent();

    protected final JComponent createContent() {
        content = new JPanel(new BorderLayout(0, 4));
        content.add(createComponent(), BorderLayout.CENTER);
        content.add(optionPanel, BorderLayout.SOUTH);
        return content;
    }

    protected final OptionPanel getOptionPanel() {
        return optionPanel;
    }

    /**
     * The content as shown; null before the dialog is shown.
     */
    protected final JComponent getContent() {
        return content;
    }

    protected final void setErrorMessage(String message) {
        optionPanel.setError(message);
        getButtons().setOkEnabled(message == null);
    }
}
