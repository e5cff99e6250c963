package norterex;

import javax.swing.JComponent;

/**
 * An entry of a settings page of a wizard (SettingsPanel): its title and component; applying it
 * keeps what was entered.
 */
abstract class AbstractSettingsEntry {
    private final String title;

    protected AbstractSettingsEntry(String title) {
        this.title = title;
    }

    String getTitle() {
        return title;
    }

    abstract JComponent getComponent();

    abstract void applyValue(WizardFrame wizard) throws UserException;
}
