package norterex;

import java.awt.event.InputEvent;

/**
 * The modifier of menu shortcuts: Command on the Mac, else Ctrl.
 */
final class ShortcutKeys {
    static final int menuMask = HeadlessCheck.isMac() ? InputEvent.META_MASK : InputEvent.CTRL_MASK;

    private ShortcutKeys() {
    }
}
