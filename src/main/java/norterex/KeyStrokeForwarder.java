package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Records the pressed key combination in the editor and consumes the event, so the key does not
 * also trigger its usual action.
 */
class KeyStrokeForwarder extends KeyAdapter {

    final KeyStrokeEditor target;

    KeyStrokeForwarder(KeyStrokeEditor editor) {
        target = editor;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // An undefined key code carries nothing to record.
        if (keyCode == 0) {
            return;
        }
        int modifiers = event.getModifiers();
        // Tab without modifier or with Ctrl is left for focus traversal
        if (keyCode == 9 && (modifiers == 0 || modifiers == 2)) {
            return;
        }
        // modifier and lock keys alone are not recorded
        switch (keyCode) {
            default:
                break;

            case 16: // '\020'
            case 17: // '\021'
            case 18: // '\022'
            case 65406:
            case 157:
            case 524:
            case 144:
            case 20: // '\024'
                return;
        }
        KeyStroke keyStroke = KeyStroke.getKeyStroke(keyCode, modifiers);
        target.setKeyStroke(keyStroke);
        // Consumed only when a stroke was recorded; skipped keys pass on unchanged.
        event.consume();
    }
}
