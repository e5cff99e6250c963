package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Commit, Fetch/Pull and Open of the project window, run from its registered commands on a
 * repository in a temporary folder, their dialogs answered as a user does.
 */
public class WindowCommandsTest extends WindowTestSupport {
    @Test
    public void commitWithAMessageCommitsTheChosenFile() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        write(repo, "b.txt", "changed\n");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.commit);
        onEventThread(new Callable() {
            public Object call() {
                ((JTextArea) find(dialog, JTextArea.class)).setText("Change a");
                button(dialog, "Commit").doClick();
                return null;
            }
        });
        awaitIdle();
        assertEquals("Change a", git(repo, "log", "-1", "--format=%s"));
        assertEquals("a.txt", git(repo, "show", "--name-only", "--format=", "HEAD"));
        assertEquals("M b.txt", git(repo, "status", "--porcelain"));
    }

    @Test
    public void anEmptyMessageIsRefused() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.commit);
        onEventThread(new Callable() {
            public Object call() {
                assertFalse(button(dialog, "Commit").isEnabled());
                ((JTextArea) find(dialog, JTextArea.class)).setText(" \n ");
                assertFalse(button(dialog, "Commit").isEnabled());
                button(dialog, DialogTexts.getCancelLabel()).doClick();
                return null;
            }
        });
        awaitIdle();
        assertEquals("1", git(repo, "rev-list", "--count", "HEAD"));
    }

    @Test
    public void pullBringsTheCommitOfASecondRepository() throws Exception {
        File second = repository("second");
        git(tmp.getRoot(), "clone", "-q", second.getPath(), "repo");
        File repo = new File(tmp.getRoot(), "repo");
        identify(repo);
        write(second, "b.txt", "new\n");
        git(second, "add", "b.txt");
        git(second, "commit", "-q", "-m", "Add b");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.fetch);
        onEventThread(new Callable() {
            public Object call() {
                button(dialog, "Pull and merge").doClick();
                button(dialog, FetchTexts.getFetchTitle()).doClick();
                return null;
            }
        });
        awaitIdle();
        assertEquals(git(second, "rev-parse", "HEAD"), git(repo, "rev-parse", "HEAD"));
        assertTrue(new File(repo, "b.txt").isFile());
    }

    /**
     * Open hands the selected file to the system's application for it; the test display has none,
     * so the error names the file.
     */
    @Test
    public void openOpensTheSelectedFileWithTheSystemApplication() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.open);
        String message = (String) onEventThread(new Callable() {
            public Object call() {
                String text = String.valueOf(((JOptionPane) find(dialog, JOptionPane.class)).getMessage());
                button(dialog, "OK").doClick();
                return text;
            }
        });
        assertTrue(message, message.contains(new File(repo, "a.txt").getPath()));
    }
}
