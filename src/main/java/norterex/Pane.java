/*
 * Builds one titled, scrollable text editor and gives line-based access to it. Line numbers become
 * document offsets through getOffset, which getLines, replaceLines and highlight all use to turn a
 * first line and a count into a range. A line past the last one maps to the end of the text, so
 * ranges that run off the end stop there. The navigation state is replaced from outside through
 * setNavigationState, and each registered change listener then gets an event whose source is this
 * pane.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;

/**
 * A text pane of a compare window: its title, its editor, the highlighted lines of its changes and
 * the lines its previous/next actions move between.
 */
public final class Pane implements EditorTab, Side {
    private final TextEditor editor = new TextEditor();
    private final JPanel component = new JPanel(new BorderLayout());
    /**
     * Listeners stored with addChangeListener and called in the order they were added.
     */
    private final List changeListeners = new ArrayList();
    private NavigationState navigationState = new NavigationState(new ArrayList());

    Pane(String title, boolean editable, Font font) {
        editor.setEditable(editable);
        editor.setFont(font);
        // The title labels the editor and also names the panel.
        component.add(new JLabel(title), BorderLayout.NORTH);
        component.add(new JScrollPane(editor), BorderLayout.CENTER);
        component.setName(title);
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public TextEditor getEditor() {
        return editor;
    }

    public Document getDocument() {
        return editor.getDocument();
    }

    public Object getNavigationState() {
        return navigationState;
    }

    void setNavigationState(NavigationState state) {
        navigationState = state;
        for (Object listener : changeListeners) {
            ((ChangeListener) listener).stateChanged(new ChangeEvent(this));
        }
    }

    JComponent getComponent() {
        return component;
    }

    String getText() {
        return editor.getText();
    }

    /**
     * Shows the text, unless it is shown already; its undo history starts anew.
     */
    void restore(String text) {
        // Leaves the editor alone when the text is already shown, so the caret and undo history
        // survive an unchanged restore.
        if (!text.equals(editor.getText())) {
            editor.setText(text);
            editor.setCaretPosition(0);
            // Dropping the old edits keeps undo from stepping back into the text that was
            // replaced.
            TextUndo.fromComponent(editor).undoManager.discardAllEdits();
        }
    }

    int getCaretLine() {
        try {
            return editor.getLineOfOffset(editor.getCaretPosition());
        }
        catch (BadLocationException e) {
            // An offset the document rejects counts as the first line.
            return 0;
        }
    }

    /**
     * The offset where the line starts; past the last line, the end of the text.
     */
    int getOffset(int line) {
        try {
            return line < editor.getLineCount() ? editor.getLineStartOffset(line) : editor.getDocument().getLength();
        }
        catch (BadLocationException e) {
            return editor.getDocument().getLength();
        }
    }

    String getLines(int first, int count) {
        int start = getOffset(first);
        // Runs from the start of line first to the start of line first+count, so line ends are
        // included; for "a\nb", getLines(0, 1) gives "a\n" and getLines(1, 5) gives "b".
        String text = editor.getText().substring(start, getOffset(first + count));
        // a last line without line end gets one when it moves before other lines
        return count > 0 && !text.endsWith("\n") && getOffset(first + count) < editor.getDocument().getLength() ? text + "\n" : text;
    }

    void replaceLines(int first, int count, String text) {
        int start = getOffset(first);
        // Uses the same range as getLines, so the replacement text needs its own line ends.
        editor.replaceRange(text, start, getOffset(first + count));
    }

    void clearHighlights() {
        editor.getHighlighter().removeAllHighlights();
    }

    void highlight(int first, int count, Color color) {
        // An empty range adds no highlight.
        if (count == 0) {
            return;
        }
        try {
            editor.getHighlighter().addHighlight(getOffset(first), getOffset(first + count), new DefaultHighlighter.DefaultHighlightPainter(color));
        }
        catch (BadLocationException e) {
            // A bad range is only logged, and the pane goes on without that highlight.
            Preconditions.handle(e);
        }
    }
}
