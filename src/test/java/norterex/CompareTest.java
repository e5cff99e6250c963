/*
 * Opens compare windows through the project window's commands on repositories in the temporary
 * folder, drives them through their menu items and then checks the files and git's state. compare
 * performs a command and waits for the window, click gives a pane the focus and puts its caret on
 * a line before running a command of that name, and save runs Save and closes the window. For Show
 * Changes, the editor's changes and git's diff -U0 hunks are both turned by changes and gitHunks
 * into the same "kind first,count first,count" lines, counted from 0, so the two compare as plain
 * text.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The compare windows of the project window's commands (Show Changes, Compare 2 Files, Conflict
 * Solver, Stage Lines) and the built-in file editor, run on repositories in a temporary folder.
 */
public class CompareTest extends WindowTestSupport {
    @Test
    public void showChangesShowsTheChangesGitDiffShows() throws Exception {
        // The working file changes "2", deletes "4", inserts "six", and changes "9" and "te ten",
        // giving changed, deleted and inserted hunks.
        File repo = repository("repo");
        write(repo, "a.txt", "1\n2\n3\n4\n5\n6\n7\n8\n9\nte ten\n");
        git(repo, "commit", "-q", "-a", "-m", "lines");
        write(repo, "a.txt", "1\nzwei\n3\n5\n6\nsix\n7\n8\nNEUN\nten\n");
        open(repo, "a.txt");
        final CompareWindow compare = compare(ActionIds.showChanges);
        String shown = (String) onEventThread(new Callable() {
            public Object call() {
                // the next change of the working tree side is its line 1
                click(compare, compare.getEditor().rightPane, 0, "Next Change");
                assertEquals(1, compare.getEditor().rightPane.getCaretLine());
                // Ctrl+Space would complete "te" to "ten", but the HEAD side can't be edited
                JTextComponent head = compare.getEditor().leftPane.getEditor();
                head.setCaretPosition(20);
                // Runs the Ctrl+Space action from the keymap directly, with no real key press.
                head.getKeymap().getAction(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK))
                        .actionPerformed(new ActionEvent(head, ActionEvent.ACTION_PERFORMED, null));
                // The text is unchanged, so the completion did not edit the HEAD side.
                assertEquals("1\n2\n3\n4\n5\n6\n7\n8\n9\nte ten\n", head.getText());
                // The window is closed first; the changes are read from its editor afterwards.
                compare.dispose();
                // Reads the first and only compare context of the editor.
                return changes(compare.getEditor(), 0);
            }
        });
        // git counts from the same versions, HEAD against the working file, with the myers
        // algorithm.
        assertEquals(gitHunks(git(repo, "diff", "-U0", "--no-color", "--diff-algorithm=myers", "HEAD", "--", "a.txt")), shown);
    }

    @Test
    public void compare2FilesTakesAChangeAndSavesIt() throws Exception {
        File repo = repository("repo");
        // b.txt uses CRLF and has no final newline.
        write(repo, "b.txt", "a\r\nb");
        open(repo, "a.txt");
        selectBoth();
        final CompareWindow compare = compare(ActionIds.compare2Files);
        onEventThread(new Callable() {
            public Object call() {
                click(compare, compare.getEditor().leftPane, 1, "Take Change");
                return null;
            }
        });
        save(compare);
        // the file keeps its line separator
        assertEquals("a\r\n", read(repo, "b.txt"));
    }

    @Test
    public void equalFilesAreSaidToBeEqual() throws Exception {
        File repo = repository("repo");
        write(repo, "b.txt", "a\n");
        open(repo, "a.txt");
        // with one file selected, the other one is chosen in the file dialog
        final Window choose = perform(ActionIds.compare2Files);
        final File b = new File(repo, "b.txt");
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(choose, JTextField.class)).setText(b.getPath());
                button(choose, "OK").doClick();
                return null;
            }
        });
        // Polls for up to 20 seconds.
        final Window dialog = waitFor(JDialog.class);
        assertTrue(find(dialog, javax.swing.JOptionPane.class).toString().contains("Both file contents are equal"));
        onEventThread(new Callable() {
            public Object call() {
                button(dialog, DialogTexts.getCancelLabel()).doClick();
                return null;
            }
        });
        // Gives a compare window half a second to show up; none may be showing.
        Thread.sleep(500);
        assertEquals(null, showing(CompareWindow.class));
    }

    @Test
    public void anExternalComparatorComparesTheFilesItsPatternMatches() throws Exception {
        File repo = repository("repo");
        ExternalComparator comparator = new ExternalComparator();
        // The pattern matches both files.
        comparator.setPattern("*.txt");
        // The command copies its second file over the first, so a.txt reading "b\n" shows the
        // comparator ran with the two files in that order.
        comparator.setCommand("cp %2 %1");
        // A list in the shared configuration, so finally takes the comparator out again for the
        // tests that follow.
        List comparators = ApplicationCore.getInstance().getServices().getConfig().getToolSettings().getComparators();
        comparators.add(comparator);
        try {
            open(repo, "a.txt");
            selectBoth();
            execute(ActionIds.compare2Files);
            // The command runs in its own process, so the file is polled for up to 10 seconds.
            long end = System.currentTimeMillis() + 10000;
            while (!read(repo, "a.txt").equals("b\n") && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals("b\n", read(repo, "a.txt"));
        } finally {
            comparators.remove(comparator);
        }
    }

    @Test
    public void conflictSolverTakesOneSideAndMarksTheFileResolved() throws Exception {
        File repo = repository("repo");
        // Both branches change only the first line, to "theirs" and "ours", so the merge gives one
        // conflict and keeps "x".
        write(repo, "a.txt", "a\nx\n");
        git(repo, "commit", "-q", "-a", "-m", "x");
        git(repo, "checkout", "-q", "-b", "other");
        write(repo, "a.txt", "theirs\nx\n");
        git(repo, "commit", "-q", "-a", "-m", "other");
        git(repo, "checkout", "-q", "-");
        write(repo, "a.txt", "ours\nx\n");
        git(repo, "commit", "-q", "-a", "-m", "main");
        // The merge is expected to stop on the conflict; the AssertionError it raises is caught.
        try {
            git(repo, "merge", "-q", "other");
            fail("no conflict");
        } catch (AssertionError expected) {
        }
        open(repo, "a.txt");
        final CompareWindow compare = compare(ActionIds.conflictSolver);
        onEventThread(new Callable() {
            public Object call() {
                assertEquals(1, compare.getEditor().getConflicts().size());
                click(compare, compare.getEditor().rightPane, 0, "Take Right");
                assertEquals(0, compare.getEditor().getConflicts().size());
                return null;
            }
        });
        save(compare);
        // Waits until the application is idle before the file and git's status are read.
        awaitIdle();
        assertEquals("theirs\nx\n", read(repo, "a.txt"));
        // "M  a.txt" with an empty second column means the change is staged, nothing is left
        // unstaged and the file is no longer unmerged.
        assertEquals("M  a.txt", git(repo, "status", "--porcelain"));
    }

    @Test
    public void stageLinesStagesOnlyTheTakenChange() throws Exception {
        File repo = repository("repo");
        write(repo, "a.txt", "1\n2\n3\n4\n5\n6");
        git(repo, "commit", "-q", "-a", "-m", "lines");
        write(repo, "a.txt", "1\ntwo\n3\n4\n5\nsix\n");
        open(repo, "a.txt");
        final CompareWindow compare = compare(ActionIds.stageLines);
        onEventThread(new Callable() {
            public Object call() {
                click(compare, compare.getEditor().rightPane, 1, "Take Right");
                return null;
            }
        });
        save(compare);
        awaitIdle();
        assertEquals("@@ -2 +2 @@\n-2\n+two", git(repo, "diff", "--cached", "-U0", "--no-color").replaceFirst("(?s)^.*?@@", "@@"));
        // The working file still holds both changes, so "six" stays unstaged.
        assertEquals("1\ntwo\n3\n4\n5\nsix\n", read(repo, "a.txt"));
    }

    @Test
    public void theFileEditorSavesTheFileAndHasItsMenusInOrder() throws Exception {
        final File repo = repository("repo");
        onEventThread(new Callable() {
            public Object call() {
                try {
                    // GitException is wrapped because this call method declares no checked
                    // exception.
                    FileActions.create(window).openWorkingFile(new RepositoryPath(new GitRepository(repo), FileNode.of("/a.txt")));
                } catch (GitException e) {
                    throw new IllegalStateException(e);
                }
                return null;
            }
        });
        final EditorWindow editor = (EditorWindow) waitFor(EditorWindow.class);
        onEventThread(new Callable() {
            public Object call() {
                JMenuBar bar = editor.getJMenuBar();
                List titles = new ArrayList();
                for (int i = 0; i < bar.getMenuCount(); i++) {
                    titles.add(bar.getMenu(i).getText());
                }
                // The five menus, in this order.
                assertEquals("[File, Edit, Go To, View, Window]", titles.toString());
                JMenu goTo = bar.getMenu(2);
                assertEquals("Go to Line...", goTo.getItem(0).getText());
                editor.getTextTarget().setText("edited\n");
                // Saves through the editor's own save action.
                editor.getSaveAction().perform();
                editor.dispose();
                return null;
            }
        });
        assertEquals("edited\n", read(repo, "a.txt"));
    }

    /**
     * Performs the command and returns the compare window it opens.
     */
    private CompareWindow compare(final ActionId id) throws Exception {
        execute(id);
        return (CompareWindow) waitFor(CompareWindow.class);
    }

    /**
     * Gives the pane the focus, puts its caret on the line and performs the window's command of
     * that name.
     */
    private static void click(CompareWindow window, Pane pane, int line, String name) {
        // A synthetic focus event makes this pane the side the commands act on without needing
        // real keyboard focus.
        pane.getEditor().dispatchEvent(new FocusEvent(pane.getEditor(), FocusEvent.FOCUS_GAINED));
        // getOffset turns the 0-based line into a caret offset.
        pane.getEditor().setCaretPosition(pane.getOffset(line));
        perform(window, name);
    }

    private static void save(final CompareWindow window) {
        onEventThread(new Callable() {
            public Object call() {
                perform(window, "Save");
                window.dispose();
                return null;
            }
        });
    }

    /**
     * Searches every menu for an item with that label; null entries are skipped, and a disabled
     * item fails the test instead of its click doing nothing.
     */
    private static void perform(CompareWindow window, String name) {
        JMenuBar bar = window.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
                JMenuItem item = bar.getMenu(i).getItem(j);
                if (item != null && name.equals(item.getText())) {
                    assertTrue(name + " is enabled", item.isEnabled());
                    item.doClick();
                    return;
                }
            }
        }
        fail("no " + name);
    }

    private void selectBoth() throws Exception {
        onEventThread(new Callable() {
            public Object call() {
                window.selectionModel.getTables().getFileTable().setRowSelectionInterval(0, 1);
                return null;
            }
        });
    }

    /**
     * Polls every 50 ms for up to 20 seconds; fail throws, so the final return is never reached.
     */
    private static Window waitFor(Class type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Window w = showing(type);
            if (w != null) {
                return w;
            }
            Thread.sleep(50);
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    /**
     * Returns the first showing window of the type, or null.
     */
    private static Window showing(Class type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return w;
            }
        }
        return null;
    }

    /**
     * The changes of the editor's compare as "kind first,count first,count" lines, lines from 0.
     */
    private static String changes(MergeEditor editor, int index) {
        // Each change's first line and line count are read separately for the left and right
        // panes.
        ChangeContext context = (ChangeContext) editor.getContexts().get(index);
        Pane left = (Pane) context.getLeftSide();
        Pane right = (Pane) context.getRightSide();
        StringBuilder result = new StringBuilder();
        for (Object change : context.getChanges()) {
            ChangeNode node = (ChangeNode) change;
            result.append(kind(node.getCount(left), node.getCount(right)) + " " + node.getFirst(left) + "," + node.getCount(left) + " "
                    + node.getFirst(right) + "," + node.getCount(right) + "\n");
        }
        return result.toString();
    }

    /**
     * The hunks of git's diff -U0 as "kind first,count first,count" lines, lines from 0.
     */
    static String gitHunks(String diff) {
        StringBuilder result = new StringBuilder();
        for (String line : diff.split("\n")) {
            if (line.startsWith("@@ ")) {
                String[] parts = line.split(" ");
                // parts[1] and parts[2] look like "-4" and "+3,0"; the sign is cut off before
                // parsing.
                int[] old = range(parts[1].substring(1));
                int[] now = range(parts[2].substring(1));
                // git counts from 1 and names the line before an empty range
                result.append(kind(old[1], now[1]) + " " + (old[1] == 0 ? old[0] : old[0] - 1) + "," + old[1] + " "
                        + (now[1] == 0 ? now[0] : now[0] - 1) + "," + now[1] + "\n");
            }
        }
        return result.toString();
    }

    private static String kind(int left, int right) {
        // No left lines means an insertion, no right lines a deletion, lines on both sides a
        // change.
        return left == 0 ? "inserted" : right == 0 ? "deleted" : "changed";
    }

    private static int[] range(String range) {
        String[] parts = range.split(",");
        // git leaves out a count of 1, so "4" parses as first 4, count 1.
        return new int[] {Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 1};
    }
}
