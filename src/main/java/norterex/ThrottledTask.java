package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Work that runs on the event thread a delay after it is scheduled. When restarting, each schedule
 * starts the delay anew; otherwise a pending run keeps its time.
 */
public abstract class ThrottledTask implements ActionListener {
    private final Timer timer;
    private final boolean restart;

    protected ThrottledTask(int delay, boolean restart) {
        this.timer = new Timer(delay, this);
        this.timer.setRepeats(false);
        this.restart = restart;
    }

    protected abstract void computeDiff();

    public final void schedule() {
        if (restart || !timer.isRunning()) {
            timer.restart();
        }
    }

    public final void cancel() {
        timer.stop();
    }

    public final void actionPerformed(ActionEvent e) {
        computeDiff();
    }
}
