/*
 * Builds a panel with a remote combo box above a single column of two grouped radio buttons and
 * two check boxes. PushAction reads the choices through the getters after the dialog closes. Only
 * onOk writes back to the push settings, so a cancelled dialog leaves the stored preference
 * unchanged.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Push: the remote, whether the current branch is pushed there (kept in the push settings) or git
 * pushes as it is configured, whether the pushed branch then tracks the remote branch, and whether
 * the remote branch is overwritten.
 */
final class PushDialog extends DialogBase {
    private final PushSettings settings;
    private final JComboBox remotes;
    private final JRadioButton currentBranch;
    private final JRadioButton configured = new JRadioButton("Push as configured in git");
    private final JCheckBox tracking = new JCheckBox("Configure tracking of the remote branch");
    private final JCheckBox force = new JCheckBox("Force (overwrite the remote branch)");

    /**
     * A null branch: HEAD is on none, so git's configuration decides.
     */
    PushDialog(List remotes, String branch, PushSettings settings) {
        super(PushAction.TITLE, "Push the commits of the working tree to a remote repository.");
        this.settings = settings;
        // The combo box lists the remotes in the given order, and the first one starts selected.
        this.remotes = new JComboBox(remotes.toArray());
        // Without a branch this button is labelled "(none)" and disabled, so it cannot be chosen.
        currentBranch = new JRadioButton("Push the current branch " + (branch != null ? branch : "(none)"));
        currentBranch.setEnabled(branch != null);
        // The group makes the two push modes exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(currentBranch);
        group.add(configured);
        (settings.isPushCurrentBranch() && branch != null ? currentBranch : configured).setSelected(true);
        getButtons().setOkLabel(PushAction.TITLE);
    }

    protected JComponent createContent() {
        JPanel remote = new JPanel(new BorderLayout(8, 0));
        remote.add(new JLabel("Remote:"), BorderLayout.WEST);
        remote.add(remotes, BorderLayout.CENTER);
        // Zero rows with one column stacks any number of options vertically.
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.add(currentBranch);
        options.add(configured);
        options.add(tracking);
        options.add(force);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(remote, BorderLayout.NORTH);
        panel.add(options, BorderLayout.CENTER);
        return panel;
    }

    protected void onOk() {
        // The mode is stored before the base handling runs, so the next dialog starts with the
        // same choice.
        settings.setPushCurrentBranch(currentBranch.isSelected());
        super.onOk();
    }

    public Remote getRemote() {
        return (Remote) remotes.getSelectedItem();
    }

    public boolean isPushCurrentBranch() {
        return currentBranch.isSelected();
    }

    public boolean isConfigureTracking() {
        return tracking.isSelected();
    }

    public boolean isForce() {
        return force.isSelected();
    }
}
