package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Up and Down in the search field move the focus into the table, where the key goes on.
 */
final class ItemKeyListener extends KeyAdapter {
    final FileTable table;

    ItemKeyListener(FileTable table) {
        this.table = table;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
            e.consume();
            table.requestFocusInWindow();
            table.dispatchEvent(new KeyEvent(table, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(), e.getKeyChar()));
        }
    }
}
