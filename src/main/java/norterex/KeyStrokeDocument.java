package norterex;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The text of a key stroke field: it holds the stroke's name, and typing does not change it.
 */
final class KeyStrokeDocument extends PlainDocument {
    private boolean locked;

    KeyStrokeDocument(String text) {
        try {
            insertString(0, text, null);
        } catch (BadLocationException e) {
            Preconditions.fail(e);
        }
        locked = true;
    }

    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (!locked) {
            super.insertString(offset, text, attributes);
        }
    }

    public void remove(int offset, int length) throws BadLocationException {
        if (!locked) {
            super.remove(offset, length);
        }
    }
}
