package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Gives a text field an action for the Escape key.
 */
final class TextFieldDecorator {
    private TextFieldDecorator() {
    }

    /**
     * Unless always is set, Escape in an empty field is left to the window (e.g. to close a
     * dialog).
     */
    static void install(final JTextField field, final AppAction escapeAction, final boolean always) {
        field.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE && (always || field.getDocument().getLength() > 0)) {
                    escapeAction.perform();
                    e.consume();
                }
            }
        });
    }
}
