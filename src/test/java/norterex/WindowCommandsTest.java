/*
 * Drives the project window's registered commands against throwaway git repositories and checks
 * the outcome mostly through git command-line output. Each test uses the fixture from
 * WindowTestSupport: a repository is made, opened and a file selected, then a command is performed
 * and its dialog filled in on the event thread. awaitIdle then waits for the project model before
 * git is asked. Commands that open modal dialogs or windows are started with invokeLater, so the
 * test thread stays free to find and answer them. A few tests instead toggle settings actions or
 * read window state directly.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Commit, Fetch/Pull and Open of the project window, run from its registered commands on a
 * repository in a temporary folder, their dialogs answered as a user does.
 */
public class WindowCommandsTest extends WindowTestSupport {
    @Test
    public void commitWithAMessageCommitsTheChosenFile() throws Exception {
        // Both files are changed but only a.txt is selected, so the last assertion shows the
        // commit took the selection and not every change.
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        write(repo, "b.txt", "changed\n");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.commit);
        // Setting the message and clicking run in one event-thread task; the click starts the
        // commit, and awaitIdle waits for it to finish.
        onEventThread(new Callable() {
            public Object call() {
                ((JTextArea) find(dialog, JTextArea.class)).setText("Change a");
                button(dialog, "Commit").doClick();
                return null;
            }
        });
        awaitIdle();
        // %s prints the subject of the last commit; show with an empty format prints only the
        // names of the files that commit changed.
        assertEquals("Change a", git(repo, "log", "-1", "--format=%s"));
        assertEquals("a.txt", git(repo, "show", "--name-only", "--format=", "HEAD"));
        assertEquals("M b.txt", git(repo, "status", "--porcelain"));
    }

    /**
     * Work a closed window started goes on building git settings; git's prompt stays the one
     * before the window.
     */
    @Test
    public void aClosedWindowLeavesGitsPromptAlone() throws Exception {
        // The prompt object is captured before the window's value is read and compared by identity
        // after the close, so an equal but different object would also fail.
        HelperPrompt before = HelperServer.getPrompt();
        window.getValue();
        onEventThread(new Callable() {
            public Object call() {
                // a second window keeps the program running
                ApplicationCore.getInstance().getWindowFactory().createWindow();
                // close(false) returns a boolean, wrapped only to satisfy Callable; the test does
                // not check it.
                return Boolean.valueOf(window.close(false));
            }
        });
        window.getValue();
        assertSame(before, HelperServer.getPrompt());
    }

    @Test
    public void anEmptyMessageIsRefused() throws Exception {
        // repository() makes exactly one commit, so a count of 1 at the end proves that cancelling
        // created none.
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.commit);
        onEventThread(new Callable() {
            public Object call() {
                // Commit is disabled both before typing and for a message of only spaces and
                // newlines, so blank text counts as empty.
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
        // second gets the first commit and repo is cloned from it, so second is repo's origin and
        // the later commit in second is what a pull must bring.
        File second = repository("second");
        git(tmp.getRoot(), "clone", "-q", second.getPath(), "repo");
        File repo = new File(tmp.getRoot(), "repo");
        // A clone does not copy local config, so the clone gets the same user settings that
        // repository() gives.
        identify(repo);
        write(second, "b.txt", "new\n");
        git(second, "add", "b.txt");
        git(second, "commit", "-q", "-m", "Add b");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.fetch);
        onEventThread(new Callable() {
            public Object call() {
                // Pull and merge is chosen first so that the dialog's fetch button pulls instead
                // of only fetching.
                button(dialog, "Pull and merge").doClick();
                button(dialog, FetchTexts.getFetchTitle()).doClick();
                return null;
            }
        });
        awaitIdle();
        // Equal HEAD ids and the new b.txt show the commit was both fetched and merged into the
        // working tree.
        assertEquals(git(second, "rev-parse", "HEAD"), git(repo, "rev-parse", "HEAD"));
        assertTrue(new File(repo, "b.txt").isFile());
    }

    @Test
    public void theTitleNamesTheProjectTheVersionAndTheLicence() throws Exception {
        open(repository("repo"), "a.txt");
        // p is the project name that open() passes to Project.
        assertEquals("p - NorteRex " + AppInfo.getInstance().getVersion() + " (for non-commercial use only)", window.getTitle());
    }

    /**
     * Open shows the selected file in the built-in File Editor/Viewer when no file tool is set.
     */
    @Test
    public void openShowsTheSelectedFileInTheEditor() throws Exception {
        open(repository("repo"), "a.txt");
        final AppAction action = window.actionRegistry.getAction(ActionIds.open);
        // invokeLater returns at once, so the test thread goes on to poll for the editor even if
        // the command waits inside the event thread.
        UiThread.invokeLater(new Runnable() {
            public void run() {
                action.getAction().actionPerformed(null);
            }
        });
        // Polls every 50 ms for up to 20 s for a showing EditorWindow; its text is read and the
        // window closed in one event-thread task before the content is compared.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (final Window w : Window.getWindows()) {
                if (w instanceof EditorWindow && w.isShowing()) {
                    String text = (String) onEventThread(new Callable() {
                        public Object call() {
                            String shown = ((JTextArea) find(w, JTextArea.class)).getText();
                            ((EditorWindow) w).close(false);
                            return shown;
                        }
                    });
                    // repository() wrote a.txt as the single line a with a newline, which the
                    // editor shows unchanged.
                    assertEquals("a\n", text);
                    return;
                }
            }
        }
        fail("Open shows no editor");
    }

    @Test
    public void refreshWhenActivatedIsTurnedOffAndOn() throws Exception {
        // The settings object is fetched once and read again after the task, so both toggles act
        // on the same shared config.
        final GeneralSettings general = ApplicationCore.getInstance().getServices().getConfig().getGeneral();
        onEventThread(new Callable() {
            public Object call() {
                AppAction action = window.actionRegistry.getAction(ActionSlot.REFRESH);
                // The first run turns refresh-on-activation off, seen both in the setting and in
                // the action's selected state; the second run turns it back on.
                action.getAction().actionPerformed(null);
                assertFalse(general.isRefreshOnActivation());
                assertEquals(Boolean.FALSE, action.getAction().getValue(javax.swing.Action.SELECTED_KEY));
                action.getAction().actionPerformed(null);
                return null;
            }
        });
        assertTrue(general.isRefreshOnActivation());
    }

    @Test
    public void layoutPutsTheOutputAboveTheChanges() throws Exception {
        onEventThread(new Callable() {
            public Object call() {
                // The split pane is the direct parent of the output view's component, so its
                // orientation shows the current layout.
                javax.swing.JSplitPane split = (javax.swing.JSplitPane) window.outputView.getComponent().getParent();
                window.actionRegistry.getAction(ActionSlot.LAYOUT).getAction().actionPerformed(null);
                assertEquals(javax.swing.JSplitPane.VERTICAL_SPLIT, split.getOrientation());
                window.actionRegistry.getAction(ActionIds.windowResetLayout).getAction().actionPerformed(null);
                assertEquals(javax.swing.JSplitPane.HORIZONTAL_SPLIT, split.getOrientation());
                return null;
            }
        });
    }

    @Test
    public void createPatchWritesTheChangesOfTheSelectedFile() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "changed\n");
        open(repo, "a.txt");
        final File patch = new File(tmp.getRoot(), "a.patch");
        // The COMMIT_TOOLS slot here shows a dialog holding a file chooser; approving a selection
        // writes the patch to that file.
        final Window dialog = perform(ActionSlot.COMMIT_TOOLS);
        onEventThread(new Callable() {
            public Object call() {
                javax.swing.JFileChooser chooser = (javax.swing.JFileChooser) find(dialog, javax.swing.JFileChooser.class);
                chooser.setSelectedFile(patch);
                chooser.approveSelection();
                return null;
            }
        });
        awaitIdle();
        // Reverting a.txt and then applying the patch brings the change back, which proves the
        // patch holds the a.txt change; b.txt was never touched, so status lists only a.txt.
        git(repo, "checkout", "a.txt");
        git(repo, "apply", patch.getPath());
        assertEquals("M a.txt", git(repo, "status", "--porcelain"));
    }

    /**
     * The main window takes the bounds the project window closed last had.
     */
    @Test
    public void theMainWindowTakesTheBoundsOfTheWindowClosedLast() throws Exception {
        Rectangle[] bounds = (Rectangle[]) onEventThread(new Callable() {
            public Object call() {
                // other is placed at 20,30 with size 700x500 and closed, which stores its bounds;
                // a fresh MainWindow is then centered and its bounds compared with other's.
                ProjectWindow other = ApplicationCore.getInstance().getWindowFactory().createWindow();
                other.setBounds(20, 30, 700, 500);
                other.close(false);
                ProjectWindow next = new MainWindow();
                // The bounds are read after center, so the test also asserts that centering leaves
                // the taken-over bounds in place.
                WindowUtils.center(next);
                Rectangle shown = next.getBounds();
                next.close(false);
                // The stored project frame bounds are reset to an empty rectangle so the bounds
                // set here are not handed on to windows opened by later tests.
                window.getAppServices().getConfig().getWindowState().getProjectFrame().setBounds(new Rectangle());
                return new Rectangle[] {other.getBounds(), shown};
            }
        });
        assertEquals(bounds[0], bounds[1]);
    }

    @Test
    public void theStatusBarCountsTheSelectedFiles() throws Exception {
        open(repository("repo"), "a.txt");
        Callable shown = new Callable() {
            public Object call() {
                return Boolean.valueOf(showsLabel(window, "1 File"));
            }
        };
        // The label may appear only after the table selection reaches the status bar, so it is
        // polled every 50 ms for up to 5 s and checked once more for the assertion.
        long end = System.currentTimeMillis() + 5000;
        while (!((Boolean) onEventThread(shown)).booleanValue() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(((Boolean) onEventThread(shown)).booleanValue());
    }

    /**
     * Since && binds tighter than ||, a component matches if it is a JLabel with exactly this text
     * or a container holding one at any depth; the search stops at the first match.
     */
    private static boolean showsLabel(java.awt.Container container, String text) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText())
                    || c instanceof java.awt.Container && showsLabel((java.awt.Container) c, text)) {
                return true;
            }
        }
        return false;
    }
}
