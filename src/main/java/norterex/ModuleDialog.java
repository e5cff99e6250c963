package norterex;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Initialize Submodule: the URL it is cloned from, as .gitmodules gives it, and whether its own
 * submodules are initialized too.
 */
final class ModuleDialog extends DialogBase implements FieldValidator {
    private final JTextField url = new JTextField(30);
    private final JCheckBox recursive = new JCheckBox("Initialize its submodules too");

    /**
     * branch is the branch of the superproject, null when it is on none.
     */
    ModuleDialog(String url, String branch) {
        super(UiTexts.getModuleTitle(), branch != null ? "Initialize the submodule for branch " + branch + " and check it out."
                : "Initialize the submodule and check it out.");
        this.url.setText(url);
        getValidation().register(new InputField(this.url), this);
        getButtons().setOkLabel("Initialize");
    }

    protected JComponent createContent() {
        JPanel panel = new JPanel(new BorderLayout(6, 4));
        panel.add(new JLabel("URL:"), BorderLayout.WEST);
        panel.add(url, BorderLayout.CENTER);
        panel.add(recursive, BorderLayout.SOUTH);
        return panel;
    }

    public void validate(InputField field) throws ValidationException {
        if (getPath() == null) {
            throw new ValidationException();
        }
    }

    /**
     * The URL or path to clone the submodule from.
     */
    public String getPath() {
        return StringUtil.nullIfEmpty(url.getText().trim());
    }

    public boolean isRecursive() {
        return recursive.isSelected();
    }
}
