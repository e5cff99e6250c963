package norterex;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * A part of a dialog under a title, with the inputs it checks when the dialog is confirmed.
 */
abstract class TitledSection {
    private final String title;

    protected TitledSection(String title) {
        this.title = title;
    }

    public abstract JComponent getPanel();

    /**
     * The component that takes the focus.
     */
    public abstract JComponent getInputComponent();

    /**
     * Throws when an input is not valid; a section without rules accepts all.
     */
    public void checkInput(DialogBase dialog) throws UserException {
    }

    /**
     * The panel, framed with the title.
     */
    public JComponent getComponent() {
        JComponent panel = getPanel();
        panel.setBorder(BorderFactory.createTitledBorder(title));
        return panel;
    }
}
