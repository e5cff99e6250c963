/*
 * Key strokes used by more than one window.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Shortcuts shared by the windows.
 */
final class KeyStrokes {
    /**
     * Shift plus the ShortcutKeys menu modifier, with key C.
     */
    static final KeyStroke COPY_PATH = KeyStroke.getKeyStroke(KeyEvent.VK_C, ShortcutKeys.menuMask | InputEvent.SHIFT_MASK);

    private KeyStrokes() {
    }
}
