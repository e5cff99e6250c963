package norterex;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

/**
 * A wizard page of settings entries, each under its title; going on applies them in turn.
 */
final class SettingsPanel extends WorkerPage {
    private final AbstractSettingsEntry[] entries;

    SettingsPanel(String title, AbstractSettingsEntry[] entries) {
        super(title, Box.createVerticalBox());
        this.entries = entries;
        for (int i = 0; i < entries.length; i++) {
            JPanel entry = new JPanel(new BorderLayout());
            entry.setBorder(BorderFactory.createTitledBorder(entries[i].getTitle()));
            entry.add(entries[i].getComponent());
            getComponent().add(entry);
        }
    }

    void apply(WizardFrame wizard) throws UserException {
        for (int i = 0; i < entries.length; i++) {
            entries[i].applyValue(wizard);
        }
    }

    /**
     * The wait cursor while the entries load.
     */
    void setLoading(boolean loading) {
        getComponent().setCursor(loading ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
    }
}
