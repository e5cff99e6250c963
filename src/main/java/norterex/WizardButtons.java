/*
 * Lays out Back, Next, Finish and Cancel in a right-aligned row and forwards their clicks to the
 * wizard; update sets which buttons are enabled and which one is the default button for Enter.
 */
package norterex;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The buttons of a wizard (WizardFrame): Back, Next, Finish and Cancel.
 */
final class WizardButtons extends JPanel implements ActionListener {
    private final WizardFrame wizard;
    private final JButton back = new JButton("< Back");
    private final JButton next = new JButton("Next >");
    private final JButton finish = new JButton("Finish");
    private final JButton cancel = new JButton(DialogTexts.getCancelLabel());

    WizardButtons(WizardFrame wizard) {
        super(new FlowLayout(FlowLayout.RIGHT));
        this.wizard = wizard;
        JButton[] buttons = {back, next, finish, cancel};
        for (int i = 0; i < buttons.length; i++) {
            // One listener serves all four buttons, and actionPerformed tells them apart by the
            // event source.
            buttons[i].addActionListener(this);
            add(buttons[i]);
        }
    }

    /**
     * Next leads on up to the last page, Finish there.
     */
    void update(boolean canGoBack, boolean lastPage) {
        back.setEnabled(canGoBack);
        next.setEnabled(!lastPage);
        finish.setEnabled(lastPage);
        // Enter triggers Finish on the last page and Next elsewhere, whichever of the two is
        // enabled.
        wizard.getRootPane().setDefaultButton(lastPage ? finish : next);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == back) {
            wizard.back();
        } else if (e.getSource() == next) {
            wizard.next();
        } else if (e.getSource() == finish) {
            wizard.finish();
        } else {
            wizard.dispose();
        }
    }
}
