package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The status views of the project window: which working trees they show, what the filter lets
 * through and what is selected. The status tree reader keeps the status trees current.
 */
public final class SelectionModel {
    private final Tables tables;
    // the listeners of the selection
    private final List subscriptions = new ArrayList();
    private FilterSettings filterSettings = new FilterSettings();
    private StatusTreeReader reader;
    private RootPathList roots;
    private SelectionTracker listener;

    public SelectionModel(Formats displaySettings) {
        tables = new Tables(this, displaySettings);
    }

    public Tables getTables() {
        return tables;
    }

    /**
     * The views' layout, as the actions know it.
     */
    public Tables getLayout() {
        return tables;
    }

    public void setListener(SelectionTracker listener) {
        this.listener = listener;
    }

    /**
     * The status trees of the working trees shown, a DirectoryNode each.
     */
    public List getItems() {
        return new ArrayList(tables.getTrees());
    }

    public void dispose() {
        setReader(null);
        listener = null;
        subscriptions.clear();
    }

    /**
     * The reader that fills the views from now on; null shows nothing.
     */
    public void setReader(StatusTreeReader reader) {
        UiThread.check();
        if (this.reader != null) {
            this.reader.dispose();
        }
        this.reader = reader;
        roots = null;
        tables.setTrees(new ArrayList());
    }

    /**
     * The working trees to show; null: none.
     */
    public void setRoot(RootPathList roots) {
        UiThread.check();
        this.roots = roots;
        if (reader != null) {
            reader.setRoots(roots);
        }
    }

    RootPathList getRoot() {
        return roots;
    }

    public List getSubscriptions() {
        return subscriptions;
    }

    public void addSelectionListener(ChangeListener listener) {
        subscriptions.add(listener);
    }

    public void applyFilter(FilterSettings filterSettings) {
        this.filterSettings = filterSettings;
        tables.applyFilter(filterSettings);
    }

    public FilterSettings getFilterSettings() {
        return filterSettings;
    }

    /**
     * Reads the status of every working tree shown again.
     */
    public void refresh() {
        if (reader != null) {
            reader.refresh();
        }
    }

    /**
     * The selected files if there are, else the selected directories: FileItems or
     * DirectoryNodes.
     */
    public List getSelectedItems() {
        return tables.getSelectedItems();
    }

    void fireSelectionChanged() {
        ChangeEvent e = new ChangeEvent(this);
        for (Object listener : subscriptions.toArray()) {
            ((ChangeListener) listener).stateChanged(e);
        }
    }
}
