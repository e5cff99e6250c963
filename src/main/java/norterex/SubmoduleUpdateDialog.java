package norterex;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Update Submodule: checks out in the submodule the commit the superproject records, with force
 * even over local changes of the submodule.
 */
final class SubmoduleUpdateDialog extends DialogBase {
    private final JCheckBox force = new JCheckBox("Discard local changes of the submodule (force)");

    SubmoduleUpdateDialog() {
        super(UiTexts.getModuleTitle(), "Check out in the submodule the commit the superproject records.");
        getButtons().setOkLabel("Update");
    }

    protected JComponent createContent() {
        return force;
    }

    public boolean isForce() {
        return force.isSelected();
    }
}
