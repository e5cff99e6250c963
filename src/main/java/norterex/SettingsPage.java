package norterex;

import javax.swing.JComponent;

/**
 * A page of the preferences: its title in the page tree and its component.
 */
interface SettingsPage {
    String getTitle();

    JComponent getComponent();
}
