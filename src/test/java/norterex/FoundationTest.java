/*
 * Checks two small building blocks: a worker queue that runs submitted runnables one after another
 * on its own named thread, and a layout that keeps a single child of a panel visible. The queue
 * test hands the same thread name to the queue and to workerAlive, which scans the live threads by
 * that name, so the two strings must stay equal. The layout test builds and inspects its panel on
 * the event thread and carries the results out in an array.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FoundationTest {

    @Test
    public void workerQueueRunsInOrderAndSurvivesAFailingRunnable() throws Exception {
        WorkerQueue queue = new WorkerQueue(null, "FoundationTestWorker");
        // Collects what the runnables did; the failing runnable adds nothing, so two entries means
        // the first and third both ran.
        final List done = new ArrayList();
        // Only the third runnable opens the latch, and the queue runs in order, so once it opens
        // the earlier two are finished.
        final CountDownLatch last = new CountDownLatch(1);
        queue.submit(new Runnable() {
            public void run() {
                done.add("first");
            }
        });
        queue.submit(new Runnable() {
            public void run() {
                throw new IllegalStateException("fails on purpose");
            }
        });
        queue.submit(new Runnable() {
            public void run() {
                done.add("third");
                last.countDown();
            }
        });
        // False after ten seconds means the queue stopped after the exception instead of going on
        // to the third runnable.
        assertTrue(last.await(10, TimeUnit.SECONDS));
        assertEquals(2, done.size());
        assertEquals("first", done.get(0));

        queue.dispose();
        // dispose is not waited on here, so the thread is polled every 20 ms for up to ten seconds
        // before the test concludes it still runs.
        long end = System.currentTimeMillis() + 10000;
        while (workerAlive("FoundationTestWorker") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse("the worker must end after dispose", workerAlive("FoundationTestWorker"));
    }

    @Test
    public void singleVisibleLayoutShowsAnotherChildWhenTheVisibleOneIsRemoved() throws Exception {
        // An array, because the anonymous runnable can only capture final locals; it carries the
        // two visibility readings out of the event thread.
        final boolean[] visible = new boolean[2];
        // invokeAndWait builds the panel on the event thread and returns only when done, so the
        // asserts below see both readings.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JPanel panel = new JPanel(new SingleVisibleLayout());
                JLabel first = new JLabel("first");
                JLabel second = new JLabel("second");
                panel.add(first);
                panel.add(second);
                // With both labels added only one may be visible, and the later-added second one
                // is hidden.
                visible[0] = second.isVisible();
                panel.remove(first);
                visible[1] = second.isVisible();
            }
        });
        assertFalse(visible[0]);
        assertTrue(visible[1]);
    }

    private static boolean workerAlive(String name) {
        // The key set of getAllStackTraces holds the live threads, which are matched by name.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(name) && t.isAlive()) {
                return true;
            }
        }
        return false;
    }
}
