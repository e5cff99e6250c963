/*
 * Dialog that collects a new branch name through a RefNameEditor limited to refs under
 * refs/heads/, plus two check boxes for checkout and tracking. The dialog's validation calls
 * validate on the name field, and the caller reads the results through the getters once the dialog
 * closes.
 */
package norterex;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Asks for the name of a new branch at a commit (valid, and no branch of that name yet), whether
 * to check it out and whether it tracks the commit's branch.
 */
final class AddBranchDialog extends DialogBase implements FieldValidator {
    private final RefNameEditor editor;
    private final JCheckBox checkout = new JCheckBox("Check out the new branch", true);
    private final JCheckBox track;

    AddBranchDialog(List refs, String commitName) {
        super("Add Branch", "Add a branch at '" + commitName + "'.");
        // The editor is given the existing refs and the refs/heads/ prefix; its getNames is what
        // validate checks against for existing branch names.
        this.editor = RefNameEditor.create("Branch", refs, "refs/heads/");
        this.track = new JCheckBox("Track the branch of '" + commitName + "'");
        // Registering this dialog as the field's validator is what makes validate run for the name
        // field.
        getValidation().register(this.editor.getField(), this);
        getButtons().setOkLabel("Add Branch");
    }

    protected JComponent createContent() {
        // All three controls register with the assigner before assignMnemonics, so the letters are
        // chosen across all of them at once and no two controls get the same one.
        MnemonicAssigner assigner = MnemonicAssigner.createRoot();
        this.editor.assignMnemonics(assigner);
        assigner.addButton(this.checkout);
        assigner.addButton(this.track);
        assigner.assignMnemonics();

        FormBuilder builder = new FormBuilder();
        builder.columnPreferred();
        builder.columnGap();
        builder.columnFill();
        builder.rowPreferred();
        builder.rowGap();
        builder.rowPreferred();
        builder.rowPreferred();
        // The name field goes in row 0. Row 1 is the gap row, and the two check boxes take rows 2
        // and 3.
        builder.add(this.editor.getField(), 0, 0);
        builder.add(this.checkout, 2, 0, 1, 3);
        builder.add(this.track, 3, 0, 1, 3);
        return builder.build();
    }

    /**
     * A name is rejected when the editor gives none (null) or when a branch of that name already
     * exists. Otherwise the name registry's check makes the final decision and may throw as well.
     */
    public void validate(InputField field) throws ValidationException {
        String name = this.editor.getName();
        if (name == null || this.editor.getNames().contains(name)) {
            throw new ValidationException();
        }
        this.editor.getNames().check(name, field);
    }

    public String getBranchName() {
        return this.editor.getName();
    }

    public boolean isCheckout() {
        return this.checkout.isSelected();
    }

    public boolean isTrack() {
        return this.track.isSelected();
    }
}
