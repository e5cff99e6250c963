/*
 * Shows the text of a CompareSide in an editor window. The constructor reads the text and keeps it
 * as the saved baseline. It then builds the undo, find, save, save-as, go-to-line and select-all
 * actions, which FileEditorMenu takes through EditorActionProvider. Without a target, the text is
 * read-only and Save is disabled. Closing compares the text with the baseline and asks before
 * discarding changes. save writes the document in the side's charset and line separator; when it
 * writes the target file, it moves the baseline and tells the target.
 */
package norterex;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The built-in file editor: a file's text with the File Editor/Viewer menus. Without a place to
 * save to, it is a viewer.
 */
final class EditorWindow extends AbstractFrame implements EditorActionProvider {
    private final FileMarker marker;
    private final CompareSide side;
    private final TextEditor editor = new TextEditor();
    private final UndoSupport undo;
    private final FindSupport find;
    private final AppAction save;
    private final AppAction saveAs;
    private final AppAction goToLine;
    private final AppAction selectAll;
    private final JMenuBar menuBar;
    private String original;

    EditorWindow(FrameRegistry registry, FileMarker marker, CompareSide side, ViewStyle style, AcceleratorSettings accelerators) throws IOException {
        super(registry);
        this.marker = marker;
        this.side = side;
        setTitle(side.getTitle() + " - File Editor/Viewer");
        editor.setFont(style.getFont());
        editor.setEditable(side.getTarget() != null);
        // This is the baseline for confirmClose: the text counts as modified only while it differs
        // from this string.
        original = side.read();
        editor.setText(original);
        editor.setCaretPosition(0);
        // Loading the text is not kept as an undoable edit, so Undo cannot take the editor back to
        // an empty text.
        TextUndo.fromComponent(editor).undoManager.discardAllEdits();
        undo = new UndoSupport(editor);
        find = new FindSupport(editor, getDialogOwner());
        save = new AppAction() {
            protected boolean isEnabled() {
                return super.isEnabled() && EditorWindow.this.side.getTarget() != null;
            }

            public void perform() {
                save(EditorWindow.this.side.getTarget().getFile());
            }
        };
        saveAs = new AppAction() {
            public void perform() {
                File file = new WriteCommand(null, null, null, "Choose the file to save the text in.").choose(EditorWindow.this.marker.getFile(),
                        getDialogOwner());
                if (file != null) {
                    save(file);
                }
            }
        };
        goToLine = new AppAction() {
            public void perform() {
                Object line = JOptionPane.showInputDialog(EditorWindow.this, "Line number:", "Go to Line", JOptionPane.QUESTION_MESSAGE, null, null,
                        null);
                try {
                    // Users type 1-based numbers: entering 5 puts the caret at the start offset of
                    // line index 4. A cancelled dialog gives null, which String.valueOf turns into
                    // "null" and parseInt rejects.
                    editor.setCaretPosition(editor.getLineStartOffset(Integer.parseInt(String.valueOf(line).trim()) - 1));
                }
                catch (NumberFormatException e) {
                    // no line number: the caret stays
                }
                catch (BadLocationException e) {
                    // no such line: the caret stays
                }
            }
        };
        selectAll = new AppAction() {
            public void perform() {
                editor.selectAll();
            }
        };
        FileEditorMenu menu = new FileEditorMenu(this, this, accelerators, NestedState.create());
        menuBar = menu.createMenuBar(this);
        menu.install(editor);
        // Each text change re-evaluates Undo and Redo, so their enabled state follows the edit
        // history.
        editor.addTextChangeListener(new TextChangeListener() {
            public void textChanged() {
                undo.getUndoAction().update();
                undo.getRedoAction().update();
            }
        });
        initWindow();
    }

    @Override
    protected JMenuBar createMenuBar() {
        return menuBar;
    }

    @Override
    protected JComponent createToolBar() {
        return null;
    }

    @Override
    protected JComponent createContentPane() {
        return new JScrollPane(editor);
    }

    FileMarker getMarker() {
        return marker;
    }

    public JTextComponent getTextTarget() {
        return editor;
    }

    public AppAction getSaveAction() {
        return save;
    }

    public AppAction getSaveAsAction() {
        return saveAs;
    }

    public UndoSupport getUndoSupport() {
        return undo;
    }

    public AppAction getDeleteAction() {
        return EditActions.delete(editor);
    }

    public FindSupport getFindSupport() {
        return find;
    }

    public AppAction getGoToLineAction() {
        return goToLine;
    }

    public AppAction getSelectAllAction() {
        return selectAll;
    }

    AppAction getCloseHandler() {
        return new CloseWindowAction(this);
    }

    /**
     * The "window" section of the Window menu lists the program's open windows.
     */
    FrameRegistry getWindowMenuSource() {
        return getRegistry();
    }

    @Override
    protected Dimension computeWindowSize() {
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // The window takes half the usable screen width and three quarters of its height: a
        // 1920x1040 area gives 960x780.
        return new Dimension(r.width / 2, r.height * 3 / 4);
    }

    @Override
    public boolean confirmClose(boolean isExit) {
        // No prompt appears when the text equals the baseline, even if it was edited and then
        // changed back.
        if (editor.getText().equals(original)) {
            return true;
        }
        int choice = MessageDialogs.askChoice(getTitle(), "Do you want to save the modifications?", null, SaveMessages.getButtonText(), "Discard",
                true, getDialogOwner());
        // SECOND closes the window without saving. FIRST closes it only when there is a target and
        // the save succeeds. Any other choice, a failed save or a window without a target keeps it
        // open.
        return choice == MessageDialogs.SECOND || choice == MessageDialogs.FIRST && side.getTarget() != null && save(side.getTarget().getFile());
    }

    private boolean save(File file) {
        try {
            // If writing throws IOException, an error is shown and false is returned, and the
            // baseline stays unchanged.
            new ContentSaver(new FileOutputSource(file), side.getCharset(), null).save(editor.getDocument(), side.getSeparator());
        }
        catch (IOException e) {
            MessageDialogs.showError(SaveMessages.getTitle(), SaveMessages.getErrorMessage(e), null, getDialogOwner());
            return false;
        }
        // Only a save to the target file moves the baseline and calls saved(). After Save As to
        // another file, the window still counts as modified.
        if (side.getTarget() != null && file.equals(side.getTarget().getFile())) {
            original = editor.getText();
            side.getTarget().saved();
        }
        return true;
    }
}
