package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A project's part in the window that shows it: its table settings and the listener of the
 * window's selection.
 */
public final class ProjectSubscription implements ChangeListener {
    private final TableState tableSettings = new TableState();

    public ChangeListener getListener() {
        return this;
    }

    public TableState getTableSettings() {
        return tableSettings;
    }

    public void stateChanged(ChangeEvent e) {
    }
}
