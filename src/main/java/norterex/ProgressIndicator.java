/*
 * Builds a status bar panel with a message label, optional file-count and refresh labels, and a
 * progress bar, and forwards message, progress and count updates to them. setBusy and setStatus
 * change the shared busy and status fields under the object's lock. They then post a copy of those
 * values as a StatusUpdateTask, but only when the refresh label exists. getComponent builds the
 * panel from the builder that the constructor filled.
 */
package norterex;

import java.text.DateFormat;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A progress indicator for putting into status bar.
 */
public final class ProgressIndicator implements ProgressTarget, BusyIndicator {
    
    /**
     * Distinct message levels under which the message label keeps its texts; setMessage writes
     * under MESSAGE_KEY and setCount under COUNT_KEY.
     */
    private static final Comparable PRIMARY_KEY = new MessageLevel(0);
    private static final Comparable MESSAGE_KEY = new MessageLevel(1);
    private static final Comparable COUNT_KEY = new MessageLevel(2);
    
    public ProgressIndicator(ProgressModel bar, DateFormat dateFormat) {
        this(bar, null, true, true, dateFormat);
    }
    
    public ProgressIndicator(ProgressModel bar, JComponent jComponent, boolean showCount, boolean showRefresh, DateFormat dateFormat) {
        if (jComponent != null) {
            this.builder.addComponent(jComponent);
        }
        this.messageLabel = this.builder.addLabel(LabelStyles.getDefault());
        this.countLabel = showCount ? this.builder.addLabel("888 Directories", "Indicates how many files or directories are selected.") : null;
        this.refreshLabel = showRefresh ? this.builder.addLabel("REFRESHING REMOTE...", RemoteStatusTexts.getTooltip()) : null;
        this.progressBar = this.builder.addProgressBar(bar);
        this.dateFormat = dateFormat;
        this.updateThrottle = new ProgressUpdateThrottle(this, 50, false);
        if (this.refreshLabel != null) {
            // The timer exists only with the refresh label. Once started, it calls
            // RefreshTimerListener about every 50 milliseconds, and ticks it falls behind on are
            // merged.
            this.refreshTimer = new Timer(50, new RefreshTimerListener(this));
            this.refreshTimer.setCoalesce(true);
            this.refreshLabel.getLabel().setToolTipText("Shows the project's state.");
        } else {
            this.refreshTimer = null;
        }
    }
    
    public void setMessage(String str) {
        this.messageLabel.setText(MESSAGE_KEY, str);
    }

    public void setProgress(double d) {
        this.progressBar.setValue(d);
    }

    public void setFileCount(int dirs, int files) {
        // At most one count may be non-zero. With dirs 3 and files 0 the label shows "3
        // Directories", files 1 shows "1 File", and both zero clear the label to an empty string.
        Preconditions.checkState(dirs == 0 || files == 0);
        if (this.countLabel == null) {
            return;
        }
        String str = null;
        if (files > 0) {
            if (files == 1) {
                str = "1 File";
            } else {
                str = files + " Files";
            }
        } else if (dirs > 0) {
            if (dirs == 1) {
                str = "1 Directory";
            } else {
                str = dirs + " Directories";
            }
        }

        if (str == null) {
            str = "";
        }

        this.countLabel.setText(str);
    }
    
    public void setCount(String str) {
        UiThread.check();
        this.messageLabel.showText(COUNT_KEY, str);
    }
    
    public void setBusy(boolean busy) {
        int currentBusyCount;
        BusyState statusSource;
        BusyDetail statusDetail;
        String event;
        synchronized (this) {
            // A busy call adds one and an idle call subtracts one. The state check below allows
            // the count to reach -1 but not -2, so from 0 a second unmatched idle call fails.
            this.busyCount = this.busyCount + (busy ? 1 : -1);
            if (busy && this.busyCount > 0) {
                this.lastStatus = null;
            }
            Preconditions.checkState(this.busyCount >= -1);
            // The values are copied inside the lock, so the update fired afterwards gets one
            // consistent snapshot even if another thread changes the status meanwhile.
            statusSource = this.statusSource;
            statusDetail = this.statusDetail;
            event = this.statusKey;
            if (!busy) {
                this.lastRefreshStatus = null;
            }
            currentBusyCount = this.busyCount;
        }

        fireStatusChanged(currentBusyCount, statusSource, statusDetail, event);
    }
    
    public JComponent getComponent() {
        return this.builder.build();
    }

    public void showIn(JFrame jFrame) {
        StatusBars.install(jFrame, getComponent());
    }

    public void setStatus(BusyState busyStatusEvent, BusyDetail busyStatusDetail, String str) {
        int currentBusyCount;
        synchronized (this) {
            // Repeating the same state and key fires nothing, even when only the detail differs.
            if (this.statusSource == busyStatusEvent && ObjectUtil.equal((Object) this.statusKey, (Object) str)) {
                return;
            }
            this.statusSource = busyStatusEvent;
            this.statusDetail = busyStatusDetail;
            this.statusKey = str;
            currentBusyCount = this.busyCount;
        }

        fireStatusChanged(currentBusyCount, busyStatusEvent, busyStatusDetail, str);
    }
    
    private void fireStatusChanged(int currentBusyCount, BusyState busyEvent, BusyDetail busyDetail, String event) {
        if (this.refreshLabel == null) {
            return;
        }
        // The update is handed to the Swing event thread, where Swing components are meant to be
        // changed.
        SwingUtilities.invokeLater(new StatusUpdateTask(this, currentBusyCount, busyEvent, busyDetail, event));
    }
    
    private final StatusPanelBuilder builder = new StatusPanelBuilder();
    private final StatusLabel messageLabel;
    private final StatusLabel countLabel;
    private final ProgressModel progressBar;
    private final ThrottledTask updateThrottle;
    private String statusKey;
    private BusyDetail statusDetail;
    private BusyState statusSource;
    private int busyCount;
    String lastStatus;
    final StatusLabel refreshLabel;
    final DateFormat dateFormat;
    String lastRefreshStatus;
    final Timer refreshTimer;
}
