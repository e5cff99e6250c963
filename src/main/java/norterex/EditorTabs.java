/*
 * Tracks a window's editor tabs and which one is selected. The first tab added starts out
 * selected. After that, each focus gain in a tab's editor makes that tab the selected one and
 * notifies every registered TabSelectionListener.
 */
package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The editors of a window; the selected one is the one that had the focus last.
 */
public final class EditorTabs implements Iterable {
    private final List tabs = new ArrayList();
    private final List listeners = new ArrayList();
    private EditorTab selected;

    void add(final EditorTab tab) {
        tabs.add(tab);
        if (selected == null) {
            selected = tab;
        }
        tab.getEditor().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                selected = tab;
                // Listeners are called even when the tab was already selected; they find out which
                // tab it is by calling getSelectedTab.
                for (Object listener : listeners) {
                    ((TabSelectionListener) listener).selectionChanged();
                }
            }
        });
    }

    public Iterator iterator() {
        return tabs.iterator();
    }

    public void addSelectionListener(TabSelectionListener listener) {
        listeners.add(listener);
    }

    public EditorTab getSelectedTab() {
        return selected;
    }
}
