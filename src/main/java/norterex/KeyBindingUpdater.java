package norterex;

import javax.swing.JComponent;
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
     * Binds in the WHEN_IN_FOCUSED_WINDOW input map, so the binding acts whenever the item's
     * window has focus.
     */
    public void run() {
        this.owner.rebind(this.item.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), this.keyStroke, this.defaultKeyStroke);
    }
}
