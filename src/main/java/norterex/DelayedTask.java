package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Work that ticks on the event thread a delay after it is started, once or repeatedly.
 */
abstract class DelayedTask implements ActionListener {
    private final Timer timer;

    DelayedTask(int delay, boolean repeat) {
        timer = new Timer(delay, this);
        timer.setRepeats(repeat);
    }

    public abstract void tick();

    /**
     * Starts the delay unless it runs already; may be called from any thread.
     */
    void start() {
        timer.start();
    }

    public final void actionPerformed(ActionEvent e) {
        tick();
    }
}
