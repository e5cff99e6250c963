package norterex;

import java.util.List;

import javax.swing.JTextField;

/**
 * The labelled name field of a new branch or tag, with the names of that kind that exist.
 */
final class RefNameEditor {
    private final InputField field;
    private final NameRegistry names;

    private RefNameEditor(InputField field, NameRegistry names) {
        this.field = field;
        this.names = names;
    }

    /**
     * The refs are RefNodes; those in the namespace (e.g. "refs/heads/") are the names in use.
     */
    public static RefNameEditor create(String label, List refs, String namespace) {
        return new RefNameEditor(new InputField(label, new JTextField(30)), new NameRegistry(refs, namespace));
    }

    /**
     * The field's tool tip names the working tree the ref is added to.
     */
    public void setRoot(DirectoryRef root) {
        field.getComponent().setToolTipText(root.toString());
    }

    public InputField getField() {
        return field;
    }

    public NameRegistry getNames() {
        return names;
    }

    /**
     * Null while the field is empty.
     */
    public String getName() {
        String text = field.getText();
        return text.length() > 0 ? text : null;
    }

    public void assignMnemonics(MnemonicAssigner assigner) {
        assigner.addLabel(field.getLabel());
    }
}
