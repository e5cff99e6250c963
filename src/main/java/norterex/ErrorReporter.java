/*
 * Shows a UserException in an error dialog titled Preferences, then moves the keyboard focus to
 * the field the exception names.
 */
package norterex;

import javax.swing.JComponent;

/**
 * Shows a refused input and puts the focus on the field it is about.
 */
final class ErrorReporter {
    private final TaskContext context;

    ErrorReporter(TaskContext context) {
        this.context = context;
    }

    void report(UserException ex) {
        MessageDialogs.showError("Preferences", ex.getMessage(), ex.getDetail(), context);
        Object component = ex.getComponent();
        // A FieldBase or InputField is unwrapped to its Swing component; anything that is not a
        // JComponent after that gets no focus.
        if (component instanceof FieldBase) {
            component = ((FieldBase) component).getComponent();
        } else if (component instanceof InputField) {
            component = ((InputField) component).getComponent();
        }
        if (component instanceof JComponent) {
            ((JComponent) component).requestFocusInWindow();
        }
    }
}
