package norterex;

import java.awt.Component;

import javax.swing.Popup;

/**
 * Passes the popups of the shared popup factory on.
 */
final class PopupTokens {
    private PopupTokens() {
    }

    /**
     * The popup is returned as the factory built it; no handling of the tokens is known.
     */
    static Popup wrap(Component owner, Component contents, int x, int y, Popup popup) {
        return popup;
    }
}
