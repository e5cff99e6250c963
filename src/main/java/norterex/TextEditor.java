package norterex;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The text area of the program's compare panes and editors: undo, their caret keys, and word
 * completion (Ctrl+Space) in a keymap of its own.
 */
public final class TextEditor extends JTextArea {
    TextEditor() {
        TextUndo.attach(this);
        CaretForwardAction.install(getActionMap());
        setKeymap(addKeymap(null, getKeymap()));
        TextCompletionAction.install(getKeymap());
    }

    public void addTextChangeListener(final TextChangeListener listener) {
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                listener.textChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                listener.textChanged();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * The text and caret the navigation reads: the editor itself.
     */
    public TextEditor getTextModel() {
        return this;
    }
}
