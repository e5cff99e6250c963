/*
 * Keeps a back-and-forward history of the commits selected in one log window. valueChanged records
 * each new selection after the current position. go moves the position and performs a
 * RestoreAction for the entry it reaches. select, which that action is given as its target, puts
 * the entry's commit back into the selection with restoring set, so the move is not recorded as a
 * new entry. update keeps the enabled state and description of both actions in step with index.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The commits selected one after another in a log window, to go back and forward through; going
 * there selects the commit again.
 */
final class HistoryHandler implements SelectionTarget, ListSelectionListener {
    private final List entries = new ArrayList();
    private final EventSource selection;
    private final FileNode path;
    private final Formats formats;
    /**
     * Position of the current entry; it is -1 while the list is empty.
     */
    private int index = -1;
    private boolean restoring;
    /**
     * Field initializers run before the constructor body, so both actions exist when the
     * constructor calls update.
     */
    final AppAction back = new Step(this, -1);
    final AppAction forward = new Step(this, 1);

    HistoryHandler(EventSource selection, FileNode path, Formats formats) {
        this.selection = selection;
        this.path = path;
        this.formats = formats;
        update();
    }

    /**
     * Records a commit the user selected.
     */
    public void valueChanged(ListSelectionEvent e) {
        LogEntry entry = selection.getSelectedCommit();
        if (restoring || entry == null || entry.getCommit() == null
                || index >= 0 && ((HistoryEntry) entries.get(index)).getEntry().equals(entry)) {
            return;
        }
        // Entries ahead of the current one are dropped first. With A, B, C at index 0, selecting D
        // leaves A, D at index 1.
        entries.subList(index + 1, entries.size()).clear();
        entries.add(new HistoryEntry(entry, path));
        index = entries.size() - 1;
        update();
    }

    public void activate() {
    }

    public void select(Object entry) {
        restoring = true;
        try {
            selection.setSelectedCommits(Collections.singletonList(((HistoryEntry) entry).getEntry()));
        } finally {
            restoring = false;
        }
    }

    void go(int step) {
        // A step that would leave the list is ignored, so nothing is performed or updated.
        if (index + step >= 0 && index + step < entries.size()) {
            index += step;
            restore(index, step).perform();
            update();
        }
    }

    private RestoreAction restore(int position, int step) {
        return new RestoreAction(step < 0 ? "Back to" : "Forward to", (HistoryEntry) entries.get(position), this, formats);
    }

    private void update() {
        back.setStateEnabled(index > 0);
        forward.setStateEnabled(index + 1 < entries.size());
        // The description is the name of the RestoreAction for the neighbouring entry, or plain
        // Back or Forward when there is none.
        back.setDescription(index > 0 ? (String) restore(index - 1, -1).getAction().getValue(Action.NAME) : "Back");
        forward.setDescription(index + 1 < entries.size() ? (String) restore(index + 1, 1).getAction().getValue(Action.NAME) : "Forward");
    }

    /**
     * Goes back or forward in the history.
     */
    private static final class Step extends AppAction {
        private final HistoryHandler history;
        private final int step;

        Step(HistoryHandler history, int step) {
            this.history = history;
            this.step = step;
            setName(step < 0 ? "Back" : "Forward");
        }

        public void perform() {
            history.go(step);
        }
    }
}
