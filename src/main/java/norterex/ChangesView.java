/*
 * Shows as plain text the git diff of the single selected file for the chosen comparison; the diff
 * is read on a background queue and put into the text area on the event thread. The option and
 * navigation actions call back into choose and navigate. choose updates the shared settings, sets
 * the toggles' selected state again and rereads the diff. An untracked file is shown as all-added
 * lines unless the index is compared with HEAD. When asked, case-only changes are dropped from the
 * diff lines afterwards.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * The changes of the selected file, as git diff shows them for the chosen comparison, with the
 * commands of the view: comparison, ignoring whitespace or case, next and previous change.
 */
public final class ChangesView implements ConfigListener {
    private final ChangesSettings settings;
    private final SelectionModel selection;
    private final JTextArea text = new JTextArea();
    private final JPanel component = new JPanel(new BorderLayout());
    /**
     * Background queue for diff reads; updateSelection calls clearPending on it before each
     * submit.
     */
    private final WorkerQueue reader = new WorkerQueue(null, "ChangesReader");
    private final List toolBarActions = new ArrayList();
    private final AppAction headVsIndex;
    private final AppAction headVsWorkingTree;
    private final AppAction indexVsWorkingTree;
    private final AppAction ignoreWhitespace;
    private final AppAction ignoreCase;
    private final AppAction refresh;

    public ChangesView(List messageHistory, ChangesSettings settings, DiffSettings diffSettings, CommitController controller,
            SelectionModel selection, ProjectState projectState, ActionFactory actions) {
        this.settings = settings;
        this.selection = selection;
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        component.add(new JScrollPane(text), BorderLayout.CENTER);
        component.setName("changes");
        headVsIndex = new ChangesOption(this, CompareMode.INDEX_VS_HEAD);
        headVsWorkingTree = new ChangesOption(this, CompareMode.WORKING_TREE_VS_HEAD);
        indexVsWorkingTree = new ChangesOption(this, CompareMode.WORKING_TREE_VS_INDEX);
        ignoreWhitespace = new ChangesOption(this, CompareTexts.ignoreWhitespaceName());
        ignoreCase = new ChangesOption(this, CompareTexts.ignoreCaseName());
        refresh = new ChangesOption(this, "Refresh Changes");
        // Every selection change of the file table reaches the view through this listener.
        selection.getTables().getFileTable().getSelectionModel().addListSelectionListener(new SelectionChangeListener(this, selection));
        // Sets the toggles' selected state from the stored settings, so they start in step with
        // them.
        updateOptions();
    }

    public JComponent getComponent() {
        return component;
    }

    public List getToolBarActions() {
        return toolBarActions;
    }

    public AppAction getCompareHeadVsIndex() {
        return headVsIndex;
    }

    public AppAction getCompareHeadVsWT() {
        return headVsWorkingTree;
    }

    public AppAction getCompareIndexVsWT() {
        return indexVsWorkingTree;
    }

    public AppAction getIgnoreWhitespaces() {
        return ignoreWhitespace;
    }

    public AppAction getIgnoreCaseChange() {
        return ignoreCase;
    }

    public AppAction getRefresh() {
        return refresh;
    }

    public AppAction getNext(TaskContext context) {
        return new ChangeNavigation(this, true);
    }

    public AppAction getPrevious(TaskContext context) {
        return new ChangeNavigation(this, false);
    }

    public AppAction getSettings(TaskContext context) {
        return new ChangesSettingsAction(this, context);
    }

    /**
     * A configuration change rereads the diff of the current selection.
     */
    public void configChanged(RepoConfig config) {
        updateSelection();
    }

    ChangesSettings getSettings() {
        return settings;
    }

    /**
     * Applies an option of the view and shows the changes again.
     */
    void choose(ChangesOption option) {
        // A comparison option sets the mode and each ignore option flips its flag; any other
        // option, such as refresh, changes no setting and only causes a reread.
        if (option.mode != null) {
            settings.setCompareMode(option.mode);
        }
        else if (option == ignoreWhitespace) {
            settings.setIgnoreWhitespace(!settings.isIgnoreWhitespace());
        }
        else if (option == ignoreCase) {
            settings.setIgnoreCase(!settings.isIgnoreCase());
        }
        updateOptions();
        updateSelection();
    }

    /**
     * Moves to the next or the previous change ("@@" line); false when there is none.
     */
    boolean navigate(boolean forward) {
        return navigate(text, forward);
    }

    /**
     * Moves the caret of the text to its next or previous "@@" line; false when there is none.
     */
    static boolean navigate(JTextArea text, boolean forward) {
        try {
            int line = text.getLineOfOffset(text.getCaretPosition());
            int count = text.getLineCount();
            // The search starts one line past the caret's line in the direction of travel, so a
            // caret already on an "@@" line moves on to the next one.
            for (int i = forward ? line + 1 : line - 1; i >= 0 && i < count; i += forward ? 1 : -1) {
                int start = text.getLineStartOffset(i);
                // Reads at most the first two characters of the line; a shorter line yields fewer
                // characters and so never equals "@@".
                if (text.getText(start, Math.min(2, text.getLineEndOffset(i) - start)).equals("@@")) {
                    text.setCaretPosition(start);
                    return true;
                }
            }
        }
        catch (BadLocationException e) {
            Preconditions.handle(e);
        }
        return false;
    }

    /**
     * Shows the changes of the selected file, read in the background.
     */
    public void updateSelection() {
        List items = selection.getSelectedItems();
        // Anything other than exactly one file item clears the text and starts no read.
        if (items.size() != 1 || !(items.get(0) instanceof FileItem)) {
            text.setText("");
            return;
        }
        final FileItem item = (FileItem) items.get(0);
        // The settings and backend are captured here, before submitting, so the background read
        // uses the values of this moment.
        final CompareMode mode = settings.getCompareMode();
        final boolean whitespace = settings.isIgnoreWhitespace();
        final boolean caseChange = settings.isIgnoreCase();
        final BackendSettings backend = ApplicationCore.getInstance().getServices().getBackend();
        reader.clearPending();
        reader.submit(new Runnable() {
            public void run() {
                final String shown = read(item, mode, whitespace, caseChange, backend);
                // The result goes back to the event thread for the text change, and the caret
                // returns to the top.
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        text.setText(shown);
                        text.setCaretPosition(0);
                    }
                });
            }
        });
    }

    private static String read(FileItem item, CompareMode mode, boolean whitespace, boolean caseChange, BackendSettings backend) {
        File workTree = SelectedFiles.workTree(item);
        try {
            List lines;
            // An untracked file is read whole as UTF-8 and each line gets a "+" prefix; when the
            // index is compared with HEAD, it goes to git diff like any other file.
            if (item.getStatusCode() == StatusCode.UNTRACKED && mode != CompareMode.INDEX_VS_HEAD) {
                lines = new ArrayList();
                for (Object line : Files.readAllLines(SelectedFiles.toFile(item).toPath(), StandardCharsets.UTF_8)) {
                    lines.add("+" + line);
                }
            }
            else {
                GitEnvironment environment = new GitEnvironment(backend.getGitExecutable(), null, null, backend.getLineEndings());
                // ChangesReader adds HEAD, --cached or neither according to the mode, and adds -w
                // when whitespace is ignored.
                lines = new ChangesReader(environment, workTree).read(SelectedFiles.gitPath(item), mode, whitespace);
            }
            // Case changes are dropped only after the lines are gathered, so this also applies to
            // the lines of an untracked file.
            return joinLines(lines, caseChange);
        }
        catch (GitException e) {
            // A failure becomes the shown text instead of an exception, so the text area still
            // receives a result.
            return errorText(e);
        }
        catch (IOException e) {
            return e.getMessage();
        }
    }

    /**
     * The lines of a diff, one a line, with the case changes dropped first when asked.
     */
    static String joinLines(List lines, boolean caseChange) {
        // dropCaseChanges edits the given list in place before the lines are joined.
        if (caseChange) {
            dropCaseChanges(lines);
        }
        StringBuilder sb = new StringBuilder();
        for (Object line : lines) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /**
     * The message of a failed git command, followed by its details when it has any.
     */
    static String errorText(GitException e) {
        return e.getMessage() + (e.getDetails() != null ? "\n" + e.getDetails() : "");
    }

    /**
     * Removes the changed lines whose removed and added text differ only in case.
     */
    static void dropCaseChanges(List lines) {
        // At each index, counts the run of "-" lines there, excluding "---" headers; the same
        // number of lines right after the run must be "+" lines, each equal to its partner
        // ignoring case. E.g. "-Foo", "-Bar", "+foo", "+BAR": the count is 2 and both pairs match.
        for (int i = 0; i < lines.size(); i++) {
            int removed = i;
            while (removed < lines.size() && ((String) lines.get(removed)).startsWith("-") && !((String) lines.get(removed)).startsWith("---")) {
                removed++;
            }
            int count = removed - i;
            // No run, or too few lines after it to hold as many "+" lines, leaves the lines
            // unchanged. The next index then tries the shorter rest of the run: e.g. "-a", "-b",
            // "+B" ends as "-a", " b".
            if (count == 0 || removed + count > lines.size()) {
                continue;
            }
            boolean same = true;
            for (int j = 0; j < count && same; j++) {
                String a = (String) lines.get(i + j);
                String b = (String) lines.get(removed + j);
                same = b.startsWith("+") && a.substring(1).equalsIgnoreCase(b.substring(1));
            }
            if (same) {
                for (int j = 0; j < count; j++) {
                    // Each matched "-" line becomes a context line by swapping its "-" for a
                    // space.
                    lines.set(i + j, " " + ((String) lines.get(i + j)).substring(1));
                }
                // The matched "+" lines are removed; the next indexes land on the new context
                // lines, which start no run.
                lines.subList(removed, removed + count).clear();
            }
        }
    }

    /**
     * Sets each toggle's selected state from the settings; the refresh option has no state and is
     * left alone.
     */
    private void updateOptions() {
        ((ChangesOption) headVsIndex).setSelected(settings.getCompareMode() == CompareMode.INDEX_VS_HEAD);
        ((ChangesOption) headVsWorkingTree).setSelected(settings.getCompareMode() == CompareMode.WORKING_TREE_VS_HEAD);
        ((ChangesOption) indexVsWorkingTree).setSelected(settings.getCompareMode() == CompareMode.WORKING_TREE_VS_INDEX);
        ((ChangesOption) ignoreWhitespace).setSelected(settings.isIgnoreWhitespace());
        ((ChangesOption) ignoreCase).setSelected(settings.isIgnoreCase());
    }
}
