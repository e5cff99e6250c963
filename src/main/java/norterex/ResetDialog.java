/*
 * Builds a panel with a commit field that starts at HEAD and four mode buttons in one group, with
 * MIXED selected at the start. The field is validated through this dialog's own validate method,
 * and the caller reads getCommit and getMode once the dialog was accepted.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Asks for the commit to reset to and the reset mode; OK stays disabled while no commit is named.
 */
final class ResetDialog extends DialogBase implements FieldValidator {
    private final InputField commit = new InputField(new JTextField(RefName.HEAD.getName(), 24));
    /**
     * The array index is what getMode turns into a ResetMode, so this order must stay SOFT, MIXED,
     * HARD, MERGE.
     */
    private final JRadioButton[] modes = {
            new JRadioButton(ResetStrings.getSoftDescription()),
            new JRadioButton(ResetStrings.getMixedDescription(), true),
            new JRadioButton(ResetStrings.getHardDescription()),
            new JRadioButton(ResetStrings.getMergeDescription())};

    ResetDialog() {
        super(ResetStrings.getDialogTitle(), ResetStrings.getDialogMessage());
        getValidation().register(commit, this);
        getButtons().setOkLabel(ResetStrings.getLabel());
    }

    protected JComponent createContent() {
        JPanel commitPanel = new JPanel(new BorderLayout(8, 0));
        commitPanel.add(new JLabel("Commit:"), BorderLayout.WEST);
        commitPanel.add(commit.getComponent(), BorderLayout.CENTER);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(commitPanel);
        // One group makes the buttons exclusive, and with MIXED preselected, one of them is always
        // selected.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < modes.length; i++) {
            group.add(modes[i]);
            panel.add(modes[i]);
        }
        return panel;
    }

    public void validate(InputField field) throws ValidationException {
        if (StringUtil.isBlank(field.getText())) {
            throw new ValidationException();
        }
    }

    RefName getCommit() {
        // The text is trimmed, so " HEAD " names HEAD; the reset action compares this ref with
        // RefName.HEAD when it picks the operation for a hard reset.
        return new RefName(commit.getText().trim());
    }

    /**
     * The modes are offered in the order of ResetMode.
     */
    ResetMode getMode() {
        // The loop stops at the first selected button and needs one to be selected, which the
        // preselected button and the group provide.
        int i = 0;
        while (!modes[i].isSelected()) {
            i++;
        }
        return ResetMode.values()[i];
    }
}
