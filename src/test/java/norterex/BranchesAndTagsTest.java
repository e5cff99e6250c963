/*
 * Drives the branch and tag commands of the project window against a real git repository and
 * checks the result by running git. Swing components are only touched inside onEventThread.
 * Buttons that open a modal question or message are pressed with clickLater, which leaves the test
 * thread free to poll for that window with dialog or message. awaitIdle runs before each git check
 * so that the command's work has finished.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * Add Branch, Add Tag, Check Out, Switch Branch and Browse Branches of the project window, run
 * from its registered commands on a repository in a temporary folder.
 */
public class BranchesAndTagsTest extends WindowTestSupport {
    @Test
    public void addBranchCreatesATrackingBranchAtHeadAndChecksItOut() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.branchAdd);
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(dialog, JTextField.class)).setText("topic");
                // With tracking chosen, the new branch's upstream becomes the branch HEAD is on,
                // which the last assertion expects to be master.
                button(dialog, "Track the branch of 'HEAD'").doClick();
                button(dialog, "Add Branch").doClick();
                return null;
            }
        });
        awaitIdle();
        assertEquals("topic", git(repo, "branch", "--show-current"));
        // The new branch starts at the same commit as master.
        assertEquals(git(repo, "rev-parse", "master"), git(repo, "rev-parse", "topic"));
        assertEquals("master", git(repo, "rev-parse", "--abbrev-ref", "topic@{upstream}"));
    }

    @Test
    public void addBranchRefusesAnEmptyInvalidOrExistingName() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.branchAdd);
        onEventThread(new Callable() {
            public Object call() {
                JTextField name = (JTextField) find(dialog, JTextField.class);
                AbstractButton ok = button(dialog, "Add Branch");
                // The empty name is refused first, then "bad..name", which git does not accept as
                // a ref name, then "master", which already exists.
                assertFalse(ok.isEnabled());
                name.setText("bad..name");
                assertFalse(ok.isEnabled());
                name.setText("master");
                assertFalse(ok.isEnabled());
                name.setText("good");
                assertTrue(ok.isEnabled());
                button(dialog, DialogTexts.getCancelLabel()).doClick();
                return null;
            }
        });
        awaitIdle();
        // Cancel created nothing, so git still lists the single branch master.
        assertEquals("* master", git(repo, "branch"));
    }

    @Test
    public void addTagWithAMessageMakesAnAnnotatedTag() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.branchAddTag);
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(dialog, JTextField.class)).setText("v1");
                ((JTextArea) find(dialog, JTextArea.class)).setText("Release one\n\nWith notes");
                button(dialog, "Add Tag").doClick();
                return null;
            }
        });
        awaitIdle();
        // git tag -n pads the name and shows only the first line of the message, so the text after
        // the blank line does not appear.
        assertEquals("v1              Release one", git(repo, "tag", "-n"));
        // cat-file reports "tag" only for an annotated tag object; a lightweight tag would report
        // "commit".
        assertEquals("tag", git(repo, "cat-file", "-t", "v1"));
    }

    @Test
    public void addTagOverwritesAnExistingTagOnlyWhenConfirmed() throws Exception {
        File repo = repository("repo");
        // v1 points at the first commit, and the second commit gives the overwrite somewhere to
        // move it, which the last assertion checks.
        git(repo, "tag", "v1");
        git(repo, "commit", "-q", "--allow-empty", "-m", "second");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.branchAddTag);
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(dialog, JTextField.class)).setText("v1");
                return null;
            }
        });
        // Add Tag opens a modal question, so it is clicked later rather than inside onEventThread,
        // where it would block.
        clickLater(dialog, "Add Tag");
        answer(DialogTexts.getCancelLabel());
        // Cancelling the question keeps the dialog open and leaves the tag where it was.
        assertTrue(dialog.isShowing());
        clickLater(dialog, "Add Tag");
        answer("Overwrite");
        awaitIdle();
        assertEquals(git(repo, "rev-parse", "HEAD"), git(repo, "rev-parse", "v1"));
    }

    @Test
    public void checkOutChecksOutTheRefChosenWithSelect() throws Exception {
        File repo = repository("repo");
        git(repo, "branch", "other");
        open(repo, "a.txt");
        Window dialog = perform(ActionIds.checkout);
        // Select... opens a chooser that is found by its title "Branches and Tags".
        clickLater(dialog, "Select...");
        final JDialog chooser = dialog("Branches and Tags");
        onEventThread(new Callable() {
            public Object call() {
                select((JTree) find(chooser, JTree.class), "other");
                button(chooser, "Select").doClick();
                return null;
            }
        });
        // The ref picked in the chooser is copied into the dialog's text field.
        assertEquals("other", onEventThread(new Callable() {
            public Object call() {
                return ((JTextField) find(dialog, JTextField.class)).getText();
            }
        }));
        clickLater(dialog, "Check Out");
        awaitIdle();
        assertEquals("other", git(repo, "branch", "--show-current"));
    }

    @Test
    public void checkOutOfAnUnknownRefIsReported() throws Exception {
        File repo = repository("repo");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.checkout);
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(dialog, JTextField.class)).setText("nosuch");
                return null;
            }
        });
        clickLater(dialog, "Check Out");
        JDialog error = message();
        String message = (String) onEventThread(new Callable() {
            public Object call() {
                return String.valueOf(((JOptionPane) find(error, JOptionPane.class)).getMessage());
            }
        });
        // The message is passed as the assertion text, so a failure shows what was reported.
        assertTrue(message, message.contains("nosuch"));
        clickLater(error, "OK");
        awaitIdle();
        // The failed checkout leaves the repository on master.
        assertEquals("master", git(repo, "branch", "--show-current"));
    }

    @Test
    public void switchBranchOffersTheOtherLocalBranches() throws Exception {
        File repo = repository("repo");
        git(repo, "branch", "other");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.branchSwitch);
        onEventThread(new Callable() {
            public Object call() {
                JList list = (JList) find(dialog, JList.class);
                // The current branch, master, is not offered, so only "other" is listed.
                assertEquals(1, list.getModel().getSize());
                list.setSelectedIndex(0);
                button(dialog, "Switch").doClick();
                return null;
            }
        });
        awaitIdle();
        assertEquals("other", git(repo, "branch", "--show-current"));
    }

    /**
     * Branches and tags are ordered by the time of their commits, then by name.
     */
    @Test
    public void browseBranchesShowsBranchesAndTagsAndChecksOutTheSelectedOne() throws Exception {
        File repo = repository("repo");
        git(repo, "tag", "v1");
        git(repo, "branch", "z-old");
        // This commit is made with git directly so that its committer date can be set far ahead.
        // master and a-new then sit on the newest commit, while z-old and v1 stay on the first
        // one.
        ProcessBuilder later = new ProcessBuilder("git", "commit", "-q", "--allow-empty", "-m", "later").directory(repo);
        later.environment().put("GIT_COMMITTER_DATE", "2090-01-01T00:00:00");
        assertEquals(0, later.start().waitFor());
        git(repo, "branch", "a-new");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.branchBrowse);
        onEventThread(new Callable() {
            public Object call() {
                JTree tree = (JTree) find(dialog, JTree.class);
                List rows = new java.util.ArrayList();
                for (int row = 0; row < tree.getRowCount(); row++) {
                    rows.add(((RefNode) tree.getPathForRow(row).getLastPathComponent()).getLabel());
                }
                // z-old comes first as the oldest. a-new and master share a commit time, so they
                // are ordered by name. Remote Branches has no rows under it.
                assertEquals(Arrays.asList("Local Branches", "z-old", "a-new", "master", "Remote Branches", "Tags", "v1"), rows);
                select(tree, "v1");
                button(dialog, "Check Out").doClick();
                return null;
            }
        });
        awaitIdle();
        // Checking out a tag leaves HEAD detached.
        assertTrue(git(repo, "status").startsWith("HEAD detached at v1"));
    }

    /**
     * Waits for a question and clicks the answer.
     */
    private static void answer(String answer) throws Exception {
        JDialog question = message();
        clickLater(question, answer);
        // Waits until the question has closed, so the next step sees the state after the answer.
        while (question.isShowing()) {
            Thread.sleep(50);
        }
    }

    /**
     * The showing message or question.
     */
    private static JDialog message() throws Exception {
        return dialog(null);
    }

    /**
     * The showing dialog of the title; a message or question for a null title.
     */
    private static JDialog dialog(String title) throws Exception {
        // Polls every 50 ms for up to 20 seconds, then fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                // A null title matches any showing JDialog that holds a JOptionPane, which marks
                // messages and questions apart from command dialogs; the first match among
                // Window.getWindows is returned.
                if (w instanceof JDialog && w.isShowing() && (title == null ? find((JDialog) w, JOptionPane.class) != null
                        : title.equals(((JDialog) w).getTitle()))) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        fail(title + " shows no dialog");
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    private static void select(JTree tree, String label) {
        // Only visible rows are searched, and the first row whose label matches is selected.
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            if (label.equals(((RefNode) path.getLastPathComponent()).getLabel())) {
                tree.setSelectionPath(path);
                return;
            }
        }
        fail(label + " is not in the tree");
    }
}
