/*
 * Records a pressed key with its modifiers as a KeyStroke on the editor, and consumes that event.
 * Undefined keys, Tab alone or with Ctrl, and modifier or lock keys pressed alone are left
 * unrecorded and unconsumed.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

class KeyStrokeForwarder extends KeyAdapter {

    final KeyStrokeEditor target;

    KeyStrokeForwarder(KeyStrokeEditor editor) {
        target = editor;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.VK_UNDEFINED) {
            return;
        }
        // Modifiers are the old-style masks and are compared exactly, so Ctrl+Shift+Tab is
        // recorded rather than left for traversal.
        int modifiers = event.getModifiers();
        // Tab without modifier or with Ctrl is left for focus traversal
        if (keyCode == KeyEvent.VK_TAB && (modifiers == 0 || modifiers == InputEvent.CTRL_MASK)) {
            return;
        }
        // modifier and lock keys alone are not recorded
        switch (keyCode) {
            default:
                break;

            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_ALT_GRAPH:
            case KeyEvent.VK_META:
            case KeyEvent.VK_WINDOWS:
            case KeyEvent.VK_NUM_LOCK:
            case KeyEvent.VK_CAPS_LOCK:
                return;
        }
        KeyStroke keyStroke = KeyStroke.getKeyStroke(keyCode, modifiers);
        target.setKeyStroke(keyStroke);
        event.consume();
    }
}
