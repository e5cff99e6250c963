package norterex;

import java.awt.Font;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JLabel;

/**
 * Status bar label that holds one text per key and shows the text of the highest key.
 */
final class StatusLabel {
    private final JLabel label = new JLabel(" ");
    private static final Comparable TEXT_KEY = new MessageLevel(0);
    private final SortedMap texts = new TreeMap();

    StatusLabel(Font font) {
        label.setFont(font);
    }

    JLabel getLabel() {
        return label;
    }

    /**
     * May be called from any thread; the label changes on the event dispatch thread.
     */
    void setText(final Comparable key, final String text) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                showText(key, text);
            }
        });
    }

    /**
     * Sets the one text of a label that holds no other; may be called from any thread.
     */
    void setText(String text) {
        setText(TEXT_KEY, text);
    }

    /**
     * Changes the label at once, so it must run on the event dispatch thread. An empty text
     * clears the key.
     */
    void showText(Comparable key, String text) {
        if (HexFormatter.isEmpty(text)) {
            texts.remove(key);
        }
        else {
            texts.put(key, text);
        }
        label.setText(texts.isEmpty() ? " " : (String) texts.get(texts.lastKey()));
    }
}
