/*
 * Builds the right-aligned OK and Cancel row of a DialogBase and routes both buttons back to it.
 */
package norterex;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The OK and Cancel buttons of a dialog.
 */
public final class DialogButtons {
    private final JButton ok = new JButton("OK");
    /**
     * The Cancel text comes from DialogTexts, the same label the other dialogs use.
     */
    private final JButton cancel = new JButton(DialogTexts.getCancelLabel());
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));

    DialogButtons(final DialogBase dialog) {
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK goes through onOk, so a subclass can check its input and keep the dialog
                // open.
                dialog.onOk();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel always closes the dialog, and show then returns false.
                dialog.close(false);
            }
        });
        panel.add(ok);
        panel.add(cancel);
    }

    public void setOkLabel(String label) {
        ok.setText(label);
    }

    public void setOkEnabled(boolean enabled) {
        ok.setEnabled(enabled);
    }

    public void setCancelLabel(String label) {
        cancel.setText(label);
    }

    JComponent getComponent() {
        return panel;
    }
}
