package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The selection of a log window, which its commands act on: the selected commits (LogEntry) and
 * the selected file of the commit. Its actions update and its handlers hear of every change.
 */
final class EventSource implements Event {
    private final List actions = new ArrayList();
    private final List handlers = new ArrayList();
    private final ListenerList registry;
    private List commits = Collections.EMPTY_LIST;
    private CommitFile file;

    EventSource(ListenerList registry) {
        this.registry = registry;
    }

    void addListener(AppAction action) {
        actions.add(action);
        action.update();
    }

    void addHandler(FilteredTableBase handler) {
        handlers.add(handler);
    }

    List getSelectedCommits() {
        return commits;
    }

    /**
     * The one selected commit; null when none or several are selected.
     */
    LogEntry getSelectedCommit() {
        return commits.size() == 1 ? (LogEntry) commits.get(0) : null;
    }

    void setSelectedCommits(List commits) {
        this.commits = new ArrayList(commits);
        file = null;
        fire();
        registry.fireSelectionChanged(this);
    }

    CommitFile getSelectedFile() {
        return file;
    }

    void setSelectedFile(CommitFile file) {
        this.file = file;
        fire();
    }

    /**
     * The selected file of the one selected commit, to save as it is there; null without one.
     */
    CheckoutJob getCheckoutJob() {
        LogEntry entry = getSelectedCommit();
        return entry != null && entry.getCommit() != null && file != null ? new CheckoutJob(entry.getCommit(), file) : null;
    }

    private void fire() {
        for (Object action : actions) {
            ((AppAction) action).update();
        }
        Event event = this;
        for (Object handler : handlers) {
            if (((FilteredTableBase) handler).accepts(event)) {
                ((FilteredTableBase) handler).handle(event);
            }
        }
    }
}
