package norterex;

import javax.swing.KeyStroke;

/**
 * Holds the key stroke being edited; notifyListeners takes the new one in.
 */
abstract class KeyStrokeHolder {
    KeyStroke keyStroke;

    abstract void notifyListeners();
}
