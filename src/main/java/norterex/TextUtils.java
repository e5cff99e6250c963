package norterex;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;

/**
 * Word positions in a text component.
 */
final class TextUtils {
    private TextUtils() {
    }

    /** The end of the word at offset, or of the next word when offset is at a word's end. */
    static int nextWordEnd(int offset, JTextComponent component) throws BadLocationException {
        return Utilities.getWordEnd(component, offset);
    }
}
