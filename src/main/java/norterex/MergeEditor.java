/*
 * Loads two or three sides into panes and sets up one ChangeContext per compared pair: left–right,
 * or left–merge and merge–right. Any text edit marks the editor modified and schedules one refresh
 * on the UI thread. That refresh recompares every pair, highlights the changes and builds each
 * pane's list of navigation lines; with conflicts on, the merge pane navigates the overlapping
 * changes instead. Saving writes the editable sides, or only the merge side after a conflict
 * check, and updates the registered actions.
 */
package norterex;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * The panes of a compare window and their compares: two panes compared with each other, or three
 * (left, merge, right) whose merge pane is compared with each of the others. It knows what the
 * panes were loaded or saved with, saves the editable ones, and shows the changes again when a
 * text changes.
 */
final class MergeEditor implements ViewHost, IndexManager, TextChangeListener, TabSelectionListener, CaretListener {
    final Pane leftPane;
    final Pane rightPane;
    final Pane mergePane;
    Charset leftCharset;
    Charset rightCharset;
    String leftOriginal;
    String rightOriginal;
    /**
     * Set by any text change; cleared by load and by a successful save.
     */
    boolean modified;
    private final CompareSide leftSide;
    private final CompareSide mergeSide;
    private final CompareSide rightSide;
    private final ConflictOptions session;
    final boolean conflicts;
    final CompareOptions options;
    private final ColorSettings colors;
    private final EditorTabs tabs = new EditorTabs();
    /**
     * Holds one context, or two with the merge pane in both; getConflicts relies on index 0 being
     * left–merge and index 1 being merge–right.
     */
    private final List contexts = new ArrayList();
    private final List actions = new ArrayList();
    private final JPanel component = new JPanel(new BorderLayout());
    /**
     * True from the first text change until refresh clears it, so further edits post no more
     * callbacks until then.
     */
    private boolean refreshPending;

    /**
     * Without a merge side the editor compares left and right; with one, saving the merge side
     * ends with the session, and with conflicts its previous/next positions are the conflicts.
     */
    MergeEditor(CompareSide left, CompareSide merge, CompareSide right, ConflictOptions session, boolean conflicts, CompareOptions options,
            ViewStyle style) throws IOException {
        this.leftSide = left;
        this.mergeSide = merge;
        this.rightSide = right;
        this.session = session;
        this.conflicts = conflicts;
        this.options = options;
        this.colors = style.getColors();
        // A side's pane is editable only when that side has a save target.
        leftPane = new Pane(left.getTitle(), left.getTarget() != null, style.getFont());
        rightPane = new Pane(right.getTitle(), right.getTarget() != null, style.getFont());
        // The merge pane is always editable, since saving it is how the session ends.
        mergePane = merge != null ? new Pane(merge.getTitle(), true, style.getFont()) : null;
        tabs.add(leftPane);
        if (mergePane != null) {
            tabs.add(mergePane);
            contexts.add(new ChangeContext(leftPane, mergePane, tabs, options));
            contexts.add(new ChangeContext(mergePane, rightPane, tabs, options));
        }
        else {
            contexts.add(new ChangeContext(leftPane, rightPane, tabs, options));
        }
        // Right is added last, so the tab order is left, merge, right.
        tabs.add(rightPane);
        // Loading happens before the listeners are added, so restoring the texts here does not
        // count as an edit.
        load();
        for (Object pane : tabs) {
            ((Pane) pane).getEditor().addTextChangeListener(this);
            ((Pane) pane).getEditor().addCaretListener(this);
        }
        tabs.addSelectionListener(this);
        // A null mode means the plain left–right split that setMode builds itself.
        setMode(mergePane != null ? SplitMode.ALL : null);
    }

    public EditorTabs getModel() {
        return tabs;
    }

    public JComponent getLeftView() {
        return leftPane.getComponent();
    }

    public JComponent getMergeView() {
        return mergePane.getComponent();
    }

    public JComponent getRightView() {
        return rightPane.getComponent();
    }

    public void textChanged() {
        modified = true;
        // Only the first change since the last refresh posts a callback.
        if (!refreshPending) {
            refreshPending = true;
            UiThread.invokeLater(new ReleaseCallback(this));
        }
    }

    public void selectionChanged() {
        updateActions();
    }

    public void caretUpdate(CaretEvent e) {
        updateActions();
    }

    JComponent getComponent() {
        return component;
    }

    List getContexts() {
        return contexts;
    }

    boolean isModified() {
        return modified;
    }

    /**
     * The pane the Edit menu works on: the merge pane, else the editable one.
     */
    Pane getEditablePane() {
        // Without a merge pane, the right pane is chosen when it has a target or when neither side
        // has one. The left pane is chosen only when it alone has a target.
        return mergePane != null ? mergePane : rightSide.getTarget() != null || leftSide.getTarget() == null ? rightPane : leftPane;
    }

    void addAction(AppAction action) {
        actions.add(action);
        // A new action is updated at once, so it matches the current state.
        action.update();
    }

    void setMode(SplitMode mode) {
        component.removeAll();
        component.add(mode != null ? mode.createView(this) : SplitMode.split(JSplitPane.HORIZONTAL_SPLIT, getLeftView(), getRightView(), 0.5));
        component.revalidate();
        component.repaint();
    }

    /**
     * Reads the sides from their files again.
     */
    void load() throws IOException {
        leftOriginal = leftSide.read();
        leftCharset = leftSide.getCharset();
        rightOriginal = rightSide.read();
        rightCharset = rightSide.getCharset();
        leftPane.restore(leftOriginal);
        rightPane.restore(rightOriginal);
        if (mergePane != null) {
            mergePane.restore(mergeSide.read());
        }
        refresh();
        // Cleared last, after the restores and the refresh, so a reload starts unmodified.
        modified = false;
    }

    /**
     * Compares the panes again and shows their changes.
     */
    void refresh() {
        // Cleared first, so an edit made from here on posts a new refresh.
        refreshPending = false;
        for (Object pane : tabs) {
            ((Pane) pane).clearHighlights();
        }
        // TreeSets keep each pane's change starts sorted and free of duplicates; starts 12, 3, 12
        // become 3, 12 for navigation.
        TreeSet leftLines = new TreeSet();
        TreeSet mergeLines = new TreeSet();
        TreeSet rightLines = new TreeSet();
        for (Object context : contexts) {
            ChangeContext compare = (ChangeContext) context;
            compare.compare(options.getTransferOptions());
            Pane left = (Pane) compare.getLeftSide();
            Pane right = (Pane) compare.getRightSide();
            for (Object change : compare.getChanges()) {
                ChangeNode node = (ChangeNode) change;
                // The colour is chosen from the line counts of both sides, this side's count
                // first. For example, 0 lines here against 4 lines there marks an insertion on the
                // other side.
                left.highlight(node.getFirst(left), node.getCount(left), colors.getChangeColor(node.getCount(left), node.getCount(right)));
                right.highlight(node.getFirst(right), node.getCount(right), colors.getChangeColor(node.getCount(right), node.getCount(left)));
                (left == leftPane ? leftLines : mergeLines).add(Integer.valueOf(node.getFirst(left)));
                (right == rightPane ? rightLines : mergeLines).add(Integer.valueOf(node.getFirst(right)));
            }
        }
        // With conflicts on, merge-pane navigation steps through the conflicts only, replacing the
        // change starts gathered above.
        if (mergePane != null && conflicts) {
            mergeLines.clear();
            for (Object conflict : getConflicts()) {
                int[] lines = (int[]) conflict;
                mergePane.highlight(lines[0], lines[1], colors.getConflictColor());
                mergeLines.add(Integer.valueOf(lines[0]));
            }
        }
        leftPane.setNavigationState(new NavigationState(new ArrayList(leftLines)));
        rightPane.setNavigationState(new NavigationState(new ArrayList(rightLines)));
        if (mergePane != null) {
            mergePane.setNavigationState(new NavigationState(new ArrayList(mergeLines)));
        }
        updateActions();
    }

    /**
     * The lines of the merge pane that differ from both the left and the right pane, as
     * {first, count}: where a change of each side meets.
     */
    List getConflicts() {
        List result = new ArrayList();
        if (mergePane == null) {
            return result;
        }
        // Every left–merge change is paired with every merge–right change, both measured in
        // merge-pane lines, so the work grows with the product of their counts.
        for (Object a : ((ChangeContext) contexts.get(0)).getChanges()) {
            for (Object b : ((ChangeContext) contexts.get(1)).getChanges()) {
                int s1 = ((ChangeNode) a).getFirst(mergePane);
                int e1 = s1 + ((ChangeNode) a).getCount(mergePane);
                int s2 = ((ChangeNode) b).getFirst(mergePane);
                int e2 = s2 + ((ChangeNode) b).getCount(mergePane);
                // Ranges [s1,e1) and [s2,e2) conflict when they overlap, or when either is empty
                // and lies within or at an edge of the other. For example, 4..7 and 6..9 give {4,
                // 5}, and an empty change at 7 against 4..7 gives {4, 3}.
                if (s1 < e2 && s2 < e1 || s1 == e1 && s2 <= s1 && s1 <= e2 || s2 == e2 && s1 <= s2 && s2 <= e1) {
                    // The same lines can appear in several entries when one change meets more than
                    // one change of the other side.
                    result.add(new int[] {Math.min(s1, s2), Math.max(e1, e2) - Math.min(s1, s2)});
                }
            }
        }
        return result;
    }

    /**
     * Saves the editable sides; false when that failed or the user declined.
     */
    boolean save(TaskContext context) {
        if (mergePane != null) {
            return saveMerge(context);
        }
        // The line separator comes from the right side when it can be saved, else from the left.
        Writeable separator = (rightSide.getTarget() != null ? rightSide : leftSide).getSeparator();
        FileSaveHandler handler = new FileSaveHandler(this, separator, leftSide.getTarget() != null, rightSide.getTarget() != null);
        leftPane.getEditor().setEditable(false);
        rightPane.getEditor().setEditable(false);
        boolean saved = true;
        try {
            if (leftSide.getTarget() != null) {
                handler.saveLeft(leftSide.getTarget().getFile());
                leftOriginal = leftPane.getText();
                leftSide.getTarget().saved();
            }
            if (rightSide.getTarget() != null) {
                rightOriginal = rightPane.getText();
                handler.saveRight(rightSide.getTarget().getFile());
                rightSide.getTarget().saved();
            }
        }
        catch (IOException e) {
            MessageDialogs.showError(SaveMessages.getTitle(), SaveMessages.getErrorMessage(e), null, context);
            // An exception from the left save skips the right save entirely, since both sit in one
            // try.
            saved = false;
        }
        handler.finish();
        // A failed save leaves the editor marked modified.
        modified = !saved;
        return saved;
    }

    private boolean saveMerge(TaskContext context) {
        // The question appears only with conflict marking on and at least one conflict left.
        // Declining returns false without writing anything.
        if (conflicts && !getConflicts().isEmpty() && !MessageDialogs.confirm(ConflictSolverTexts.getUnresolvedConflictsTitle(),
                ConflictSolverTexts.getUnresolvedMessage(), "Do you want to save anyway?", SaveMessages.getButtonText(), true, context)) {
            return false;
        }
        try {
            // The merge text is written to the target file with the merge side's charset and line
            // separator.
            new ContentSaver(new FileOutputSource(mergeSide.getTarget().getFile()), mergeSide.getCharset(), null).save(mergePane.getDocument(),
                    mergeSide.getSeparator());
        }
        catch (IOException e) {
            MessageDialogs.showError(SaveMessages.getTitle(), SaveMessages.getErrorMessage(e), null, context);
            return false;
        }
        modified = false;
        mergeSide.getTarget().saved();
        // The target and the session are told only after the write succeeded, so a failed save
        // never reaches them.
        session.saved(mergeSide.getTarget().getFile());
        updateActions();
        return true;
    }

    private void updateActions() {
        for (Object action : actions) {
            ((AppAction) action).update();
        }
    }
}
