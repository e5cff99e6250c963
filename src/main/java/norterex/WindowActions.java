package norterex;

import java.awt.event.KeyEvent;

/**
 * The actions of a window as such.
 */
final class WindowActions {
    static final ActionId CLOSE = ActionId.of("window-close");

    private WindowActions() {
    }

    static void define(ActionSet actions) {
        actions.define(CLOSE, "Close", "Close the window.").withKey(KeyEvent.VK_W, ShortcutKeys.menuMask);
    }
}
