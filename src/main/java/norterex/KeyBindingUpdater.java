package norterex;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

class KeyBindingUpdater implements Runnable {
    final JMenuItem item;
    final KeyStroke keyStroke;
    final KeyStroke defaultKeyStroke;
    final MenuKeyBindings owner;

    KeyBindingUpdater(MenuKeyBindings owner, JMenuItem item, KeyStroke keyStroke, KeyStroke defaultKeyStroke) {
        this.owner = owner;
        this.item = item;
        this.keyStroke = keyStroke;
        this.defaultKeyStroke = defaultKeyStroke;
    }

    /**
     * Input map 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so the binding acts whenever the item's
     * window has focus.
     */
    public void run() {
        this.owner.rebind(this.item.getInputMap(2), this.keyStroke, this.defaultKeyStroke);
    }
}
