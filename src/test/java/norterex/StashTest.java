/*
 * Drives the stash actions of the project window end to end on real repositories. Each test builds
 * stashes with git through the inherited helpers, opens the repository, performs an action to get
 * its dialog, and sets that dialog's controls inside onEventThread. It then waits with awaitIdle
 * and checks the result with git itself. Stashes are numbered newest first, so stash@{0} is the
 * last one pushed, and the dialogs' table rows follow that order. The git checks come only after
 * awaitIdle, because a click only starts the command.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Stash Save, Apply and Drop of the project window, on a repository in a temporary folder, their
 * dialogs answered as a user does.
 */
public class StashTest extends WindowTestSupport {
    @Test
    public void saveStashesTheLocalChangesWithTheMessage() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        open(repo, "a.txt");
        // perform returns the window the action opened; it is final so that the anonymous Callable
        // can use it.
        final Window dialog = perform(ActionIds.stashSave);
        // Swing components are touched only on the event thread, so typing the message and
        // clicking Stash go through onEventThread.
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(dialog, JTextField.class)).setText("half done");
                button(dialog, "Stash").doClick();
                return null;
            }
        });
        // The click only starts the stash; waiting here lets the git checks below see its result.
        awaitIdle();
        // The stash carries the entered text, and the empty porcelain status shows that the change
        // to a.txt left the working tree.
        assertEquals("stash@{0}: On master: half done", git(repo, "stash", "list"));
        assertEquals("", git(repo, "status", "--porcelain"));
    }

    @Test
    public void applyTheOlderStashWithDropKeepsTheOther() throws Exception {
        File repo = twoStashes();
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.stashApply);
        onEventThread(new Callable() {
            public Object call() {
                ((JTable) find(dialog, JTable.class)).setRowSelectionInterval(1, 1);
                check(dialog, "Drop the stash after applying it");
                button(dialog, "Apply").doClick();
                return null;
            }
        });
        awaitIdle();
        // With the drop option ticked, only "second" remains, now at index 0, and a.txt holds the
        // older stash's text.
        assertEquals("stash@{0}: On master: second", git(repo, "stash", "list"));
        assertEquals("first\n", read(repo, "a.txt"));
    }

    /**
     * The staged changes come back staged only when asked for.
     */
    @Test
    public void applyRestoresTheIndexWhenAsked() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "staged\n");
        git(repo, "add", "a.txt");
        // The change is staged before stashing, so the stash has an index part that apply can
        // restore.
        git(repo, "stash", "push", "-m", "staged");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.stashApply);
        onEventThread(new Callable() {
            public Object call() {
                check(dialog, "Restore the staged changes");
                button(dialog, "Apply").doClick();
                return null;
            }
        });
        awaitIdle();
        // An M in the first porcelain column means a.txt is staged again; the stash stays listed
        // because apply ran without drop.
        assertEquals("M  a.txt", git(repo, "status", "--porcelain"));
        assertEquals("stash@{0}: On master: staged", git(repo, "stash", "list"));
    }

    @Test
    public void applyWithoutStashesSaysSo() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        // With no stash there is nothing to choose, so only a message shows; its text must begin
        // with the empty-stash message and is printed if it does not.
        String message = answer(perform(ActionIds.stashApply), "OK");
        assertTrue(message, message.startsWith(DialogStrings.getEmptyStashMessage()));
    }

    /**
     * Dropping moves the older stashes up: each one chosen is dropped, not the one at its former
     * place.
     */
    @Test
    public void dropDropsTheChosenStashesAfterConfirmation() throws Exception {
        File repo = twoStashes();
        write(repo, "a.txt", "third\n");
        // A third push makes three stashes: row 0 is "third", row 1 "second" and row 2 "first".
        git(repo, "stash", "push", "-m", "third");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.stashDrop);
        onEventThread(new Callable() {
            public Object call() {
                JTable table = (JTable) find(dialog, JTable.class);
                table.setRowSelectionInterval(0, 0);
                // Rows 0 and 2 are chosen together. Once "third" is dropped, "first" moves from
                // index 2 to 1, so only dropping by the chosen stash leaves "second" alone.
                table.addRowSelectionInterval(2, 2);
                return null;
            }
        });
        // Drop asks for confirmation first; dialog then polls for that question window, and
        // clickLater answers it with the confirm label.
        clickLater(dialog, "Drop");
        JDialog question = dialog(DialogStrings.getConfirmTitle(), dialog);
        clickLater(question, DialogStrings.getConfirmYes());
        awaitIdle();
        assertEquals("stash@{0}: On master: second", git(repo, "stash", "list"));
    }

    @Test
    public void dropRefusesAnEmptyChoice() throws Exception {
        File repo = twoStashes();
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.stashDrop);
        onEventThread(new Callable() {
            public Object call() {
                ((JTable) find(dialog, JTable.class)).clearSelection();
                // With no row chosen the Drop button is disabled, and Cancel closes the dialog
                // without touching the stashes.
                assertFalse(button(dialog, "Drop").isEnabled());
                button(dialog, DialogTexts.getCancelLabel()).doClick();
                return null;
            }
        });
        awaitIdle();
        // Splitting the listing on newlines counts its entries: both stashes are still there.
        assertEquals(2, git(repo, "stash", "list").split("\n").length);
    }

    /**
     * Two stashes changing a.txt: "first" (the older) and "second".
     */
    private File twoStashes() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "first\n");
        // Each push stores the write just made and resets a.txt to the committed text, so the
        // second write again starts from the commit.
        git(repo, "stash", "push", "-m", "first");
        write(repo, "a.txt", "second\n");
        git(repo, "stash", "push", "-m", "second");
        return repo;
    }

    /**
     * The checkbox is set selected rather than clicked, so it ends checked whatever its starting
     * state.
     */
    private static void check(Window dialog, String text) {
        ((JCheckBox) button(dialog, text)).setSelected(true);
    }

    /**
     * The showing dialog of the title other than the given one.
     */
    private static JDialog dialog(String title, Window other) throws Exception {
        // Polls every 50 ms for up to 20 seconds, because the dialog appears only after the event
        // that opens it; the other window is skipped so that the dialog it came from is not
        // returned.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w != other && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        // fail throws an AssertionError, so the null return below is never reached.
        fail(title + " shows no dialog");
        return null;
    }
}
