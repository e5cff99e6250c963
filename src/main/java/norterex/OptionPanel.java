package norterex;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel below a dialog's content: a hint, and the error that keeps OK disabled. Its dialog's
 * OK can be performed from the content, e.g. a double-click in a table.
 */
final class OptionPanel extends JPanel {
    private final DialogBase dialog;
    private final JLabel hint = new JLabel();
    private final JLabel error = new JLabel(" ");

    OptionPanel(DialogBase dialog) {
        super(new GridLayout(0, 1));
        this.dialog = dialog;
        error.setForeground(Color.RED);
        add(hint);
        add(error);
    }

    public void setHint(String text) {
        hint.setText(text);
    }

    void setError(String text) {
        error.setText(text != null ? text : " ");
    }

    /**
     * Performs OK as its button does, unless the error keeps it disabled.
     */
    void performOk() {
        if (StringUtil.isBlank(error.getText())) {
            dialog.onOk();
        }
    }
}
