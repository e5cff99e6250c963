package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The names of key strokes as menus show them, e.g. "Ctrl+Shift+K".
 */
final class KeyStrokeFormat {
    private KeyStrokeFormat() {
    }

    /**
     * An empty text for no key stroke.
     */
    static String format(KeyStroke keyStroke) {
        if (keyStroke == null) {
            return "";
        }
        String modifiers = KeyEvent.getModifiersExText(keyStroke.getModifiers());
        String key = KeyEvent.getKeyText(keyStroke.getKeyCode());
        return modifiers.length() > 0 ? modifiers + "+" + key : key;
    }
}
