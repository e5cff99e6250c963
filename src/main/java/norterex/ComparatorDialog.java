/*
 * A dialog with two labelled fields in a two-column grid, both checked by this dialog as their
 * validator. showForEdit loads a comparator's pattern and command into the fields and shows the
 * dialog. On OK it writes the trimmed texts back. showForNew does the same on a new comparator and
 * returns null when the dialog is cancelled.
 */
package norterex;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Edits an external program for files: the file name pattern it is for and its command line. OK
 * is enabled while both are given.
 */
final class ComparatorDialog extends DialogBase implements FieldValidator {
    private final TaskContext context;
    private final InputField pattern = new InputField("File name pattern");
    private final InputField command = new InputField("Command");

    ComparatorDialog(String title, String description, TaskContext context) {
        super(title, description);
        this.context = context;
    }

    protected JComponent createContent() {
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
        panel.add(pattern.getLabel());
        panel.add(pattern.getComponent());
        panel.add(command.getLabel());
        panel.add(command.getComponent());
        getValidation().register(pattern, this);
        getValidation().register(command, this);
        return panel;
    }

    /**
     * One check serves both fields; throwing marks the field as invalid, and the exception carries
     * no message.
     */
    public void validate(InputField field) throws ValidationException {
        if (StringUtil.isBlank(field.getText())) {
            throw new ValidationException();
        }
    }

    /**
     * Null when the dialog is cancelled.
     */
    ExternalComparator showForNew() {
        ExternalComparator comparator = new ExternalComparator();
        return showForEdit(comparator) ? comparator : null;
    }

    boolean showForEdit(ExternalComparator comparator) {
        pattern.setText(comparator.getPattern());
        command.setText(comparator.getCommand());
        // On cancel the comparator is left as it was, so a new comparator from showForNew is
        // discarded.
        if (!MessageDialogs.showDialog(this, context)) {
            return false;
        }
        // Texts are trimmed only when written back, so spaces around the pattern or command are
        // never stored.
        comparator.setPattern(pattern.getText().trim());
        comparator.setCommand(command.getText().trim());
        return true;
    }
}
