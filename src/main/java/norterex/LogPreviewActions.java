/*
 * Shows a read-only diff of one file of one commit in a monospaced text area. Reads run on a
 * worker queue, and their text is put back on the UI thread. Every input change goes through read:
 * a new file via show, an option toggled, or a new context line count. read snapshots the current
 * commit, file, options and count before it queues the work.
 */
package norterex;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The preview of a log window: the changes of the selected file of the selected commit against
 * its parent, with whitespace or case changes ignored as chosen, moved through change by change.
 */
final class LogPreviewActions {
    private final JTextArea text = new JTextArea();
    private final JScrollPane component = new JScrollPane(text);
    private final FileContentProvider content;
    /**
     * Background queue for diff reads, so git is never run on the UI thread.
     */
    private final WorkerQueue reader = new WorkerQueue(null, "LogPreview");
    private final AppAction ignoreWhitespace;
    private final AppAction ignoreCase;
    /**
     * Starts from the diff settings. settingsAction can change it for this preview only.
     */
    private int contextLines;
    /**
     * The commit and file last passed to show. They are kept so a toggle or a new line count can
     * read the same file again.
     */
    private CommitNode commit;
    private FileNode path;

    LogPreviewActions(FileContentProvider content, DiffSettings settings) {
        this.content = content;
        this.contextLines = settings.getContextLines();
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        // Both options start off.
        ignoreWhitespace = toggle();
        ignoreCase = toggle();
    }

    JComponent getComponent() {
        return component;
    }

    JTextArea getText() {
        return text;
    }

    AppAction ignoreWhitespaceAction() {
        return ignoreWhitespace;
    }

    AppAction ignoreCaseAction() {
        return ignoreCase;
    }

    /**
     * Moves within the already shown text through ChangesView.navigate; git is not read again.
     */
    AppAction nextChangeAction(LocalRepository repository) {
        return navigation(true);
    }

    AppAction previousChangeAction(LocalRepository repository) {
        return navigation(false);
    }

    /**
     * Asks how many unchanged lines show around each change; the preferences give the default.
     */
    AppAction settingsAction(LocalRepository repository) {
        return new AppAction() {
            public void perform() {
                Object lines = JOptionPane.showInputDialog(text, "Unchanged lines around a change:", PreviewTexts.settingsName(),
                        JOptionPane.QUESTION_MESSAGE, null, null, String.valueOf(contextLines));
                // Only a whole non-negative number is taken after trimming, so " 5 " gives 5.
                // Cancel (null), "-1" or "abc" leave the count as it was and do not reread.
                if (lines != null && lines.toString().trim().matches("\\d+")) {
                    contextLines = Integer.parseInt(lines.toString().trim());
                    read();
                }
            }
        };
    }

    /**
     * Shows the changes of the file in the commit; no commit clears the preview.
     */
    void show(CommitNode commit, FileNode path) {
        this.commit = commit;
        this.path = path;
        read();
    }

    /**
     * Reads the diff, or clears the text at once when no commit or no file is set.
     */
    private void read() {
        if (commit == null || path == null) {
            text.setText("");
            return;
        }
        // Fields and options are copied into locals here on the UI thread, so the queued task uses
        // the values of this call even if show runs again before it starts.
        final CommitNode commit = this.commit;
        final FileNode path = this.path;
        final boolean whitespace = isSelected(ignoreWhitespace);
        final boolean caseChange = isSelected(ignoreCase);
        final int lines = contextLines;
        // Pending reads are dropped before the new one is added, so rapid selection changes do not
        // pile up stale reads.
        reader.clearPending();
        reader.submit(new Runnable() {
            public void run() {
                String shown;
                try {
                    // Whitespace and the context count go to the git read, but the case option is
                    // only applied when the lines are joined. A git failure becomes the preview
                    // text instead of being thrown.
                    shown = ChangesView.joinLines(content.readChanges(commit, path, false, whitespace, lines), caseChange);
                } catch (GitException e) {
                    shown = ChangesView.errorText(e);
                }
                final String result = shown;
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        text.setText(result);
                        // The caret moves to the start so each new diff is shown from its top.
                        text.setCaretPosition(0);
                    }
                });
            }
        });
    }

    private AppAction navigation(final boolean forward) {
        return new AppAction() {
            public void perform() {
                ChangesView.navigate(text, forward);
            }
        };
    }

    private AppAction toggle() {
        return new Toggle(this);
    }

    /**
     * Only works for actions made by toggle(), since it casts to Toggle.
     */
    private static boolean isSelected(AppAction action) {
        return ((Toggle) action).on;
    }

    /**
     * An option of the preview; the menu item shows whether it is on.
     */
    private static final class Toggle extends AppAction {
        private final LogPreviewActions preview;
        boolean on;

        Toggle(LogPreviewActions preview) {
            this.preview = preview;
            getAction().putValue(Action.SELECTED_KEY, Boolean.FALSE);
        }

        /**
         * Flips the option and rereads the current file, so the change shows at once.
         */
        public void perform() {
            on = !on;
            getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(on));
            preview.read();
        }
    }
}
