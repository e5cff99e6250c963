package norterex;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * The windows of a log window: the commits above, the message, details, directories, files and
 * preview ("compare") windows below, one in front at a time.
 */
final class LogViewLayout {
    private final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    private final JTabbedPane windows = new JTabbedPane();
    private final Map focus = new HashMap();

    LogViewLayout(JComponent commits) {
        split.setTopComponent(commits);
        split.setBottomComponent(windows);
        split.setResizeWeight(0.6);
    }

    JComponent getComponent() {
        return split;
    }

    void addWindow(String id, String title, JComponent window, Component focusOwner) {
        window.setName(id);
        windows.addTab(title, window);
        focus.put(id, focusOwner);
    }

    /**
     * Brings the window to front; its part gets the focus.
     */
    void show(String id) {
        for (int i = 0; i < windows.getTabCount(); i++) {
            if (id.equals(windows.getComponentAt(i).getName())) {
                windows.setSelectedIndex(i);
            }
        }
        if (split.getDividerLocation() >= split.getMaximumDividerLocation()) {
            reset();
        }
        ((Component) focus.get(id)).requestFocusInWindow();
    }

    /**
     * Shows the commits, when the windows below took all the room.
     */
    void showCommits() {
        if (split.getDividerLocation() <= split.getMinimumDividerLocation()) {
            reset();
        }
    }

    void reset() {
        split.setDividerLocation(0.6);
        windows.setSelectedIndex(0);
    }
}
