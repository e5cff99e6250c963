package norterex;

import javax.swing.JComponent;

/**
 * A page of a wizard. When the user goes on, apply checks and keeps what was entered (a
 * UserException points at a wrong entry), then execute carries it out.
 */
abstract class WizardPage {
    private final String title;

    protected WizardPage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public abstract JComponent getComponent();

    public JComponent getFocusComponent() {
        return getComponent();
    }

    public abstract void execute(WizardState state);

    public void apply(WizardState state) throws UserException {
    }
}
