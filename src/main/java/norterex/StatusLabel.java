package norterex;

import java.awt.Font;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JLabel;

/**
 * Status bar label that holds one text per key and shows the text of the highest key.
 */
final class StatusLabel {
    final JLabel label = new JLabel(" ");
    private static final Comparable TEXT_KEY = new MessageLevel(0);
    private final SortedMap texts = new TreeMap();
    // shows the texts set from other threads, at most every 50 ms
    private final DelayedTask refreshTask = new RefreshTimerTask(this, 50, false);

    StatusLabel(Font font) {
        label.setFont(font);
    }

    JLabel getLabel() {
        return label;
    }

    /**
     * May be called from any thread; the label changes on the event dispatch thread.
     */
    void setText(Comparable key, String text) {
        putText(key, text);
        refreshTask.start();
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
        putText(key, text);
        refresh();
    }

    private synchronized void putText(Comparable key, String text) {
        if (StringUtil.isEmpty(text)) {
            texts.remove(key);
        }
        else {
            texts.put(key, text);
        }
    }

    /**
     * Shows the text of the highest key; event dispatch thread only.
     */
    synchronized void refresh() {
        label.setText(texts.isEmpty() ? " " : (String) texts.get(texts.lastKey()));
    }
}
