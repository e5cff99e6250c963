/*
 * Each test builds a repository, then openLog opens the project window, runs Log and waits until a
 * showing LogFrame has rows; that frame is kept in log and closed after the test. All Swing reads
 * and writes go through onEventThread, and await polls a callable until it returns true. menu
 * clicks a menu item by its text and can return the dialog it opened; dialog finds a showing
 * JDialog, and answer fills it and clicks the button the callable names. Commit rows are read from
 * the view's model entries, where entries with no commit are skipped.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * The log window as the Log command opens it on repositories in a temporary folder: its graph,
 * branch chooser, filter, Load More, history, refresh, shortcuts, copy and Save As.
 */
public class LogWindowTest extends WindowTestSupport {
    /**
     * Set by openLog and closed, if set, after each test.
     */
    private LogFrame log;

    @After
    public void closeLog() throws Exception {
        if (log != null) {
            onEventThread(new Callable() {
                public Object call() {
                    log.close(false);
                    return null;
                }
            });
        }
    }

    @Test
    public void theLogShowsEveryCommitWithItsParentsLabelsAndAheadBehindCounts() throws Exception {
        File repo = branchedRepository();
        // The branch name is read from HEAD, so the test works whatever the default branch is
        // called.
        final String main = main(repo);
        // a tag on a tree is no commit and is left out
        git(repo, "tag", "tree", main + "^{tree}");
        openLog(repo);
        chooseBranch(new Callable() {
            public Object call() {
                JTable refs = (JTable) find(dialog(), JTable.class);
                // feature has f1 that main lacks (1 ahead), and main has m1, t1, t2 and the merge
                // that feature lacks (4 behind); topic's t1 and t2 are in main, which adds m1 and
                // the merge (2 behind).
                assertEquals("feature (1 commit ahead, 4 commits behind)", refText(refs, "feature"));
                assertEquals("topic (2 commits behind)", refText(refs, "topic"));
                assertEquals(main + " (identical)", refText(refs, main));
                ((JCheckBox) find(dialog(), JCheckBox.class)).setSelected(true);
                return "OK";
            }
        });
        final Set expected = new HashSet();
        // Each line is "id parent parent...", the same form rows() builds from the loaded entries.
        for (String line : git(repo, "log", "--all", "--format=%H %P").split("\n")) {
            expected.add(line.trim());
        }
        await(new Callable() {
            public Object call() {
                return Boolean.valueOf(rows().equals(expected));
            }
        });
        List labels = (List) onEventThread(new Callable() {
            public Object call() {
                List labels = new ArrayList();
                for (Object entry : log.getView().commits.model.getEntries()) {
                    labels.add(text(log.getView().commits.table, ((LogEntry) entry), 1));
                }
                return labels;
            }
        });
        // Labels put ref names in brackets before the subject that commit() made, such as "t2" for
        // t.txt with text "2".
        assertTrue(labels.toString(), labels.contains("[" + main + "*] Merge topic"));
        assertTrue(labels.toString(), labels.contains("[feature] f1"));
        assertTrue(labels.toString(), labels.contains("[topic] t2"));
    }

    @Test
    public void filteringByAnAuthorsNameKeepsOnlyTheirCommits() throws Exception {
        File repo = repository("repo");
        commit(repo, "a.txt", "1", "Alice Smith <alice@example.org>");
        commit(repo, "a.txt", "2", "Bob <bob@example.org>");
        commit(repo, "a.txt", "3", "Alice Smith <alice@example.org>");
        openLog(repo);
        onEventThread(new Callable() {
            public Object call() {
                // The lower-case filter must keep exactly the commits git finds with the author
                // pattern "Alice".
                log.getView().commits.filterField.setText("alice");
                return null;
            }
        });
        final Set expected = new HashSet(Arrays.asList(git(repo, "log", "--author=Alice", "--format=%H").split("\n")));
        await(new Callable() {
            public Object call() {
                Set shown = new HashSet();
                for (Object entry : log.getView().commits.table.getVisibleItems()) {
                    shown.add(((LogEntry) entry).getCommit().getCommit().getName());
                }
                return Boolean.valueOf(shown.equals(expected));
            }
        });
    }

    @Test
    public void saveAsWritesTheFileAsItWasInTheCommit() throws Exception {
        File repo = repository("repo");
        commit(repo, "a.txt", "new\n", null);
        // The root commit, where a.txt still holds "a\n"; Save As must write that content, not the
        // current one.
        final String first = git(repo, "rev-list", "--max-parents=0", "HEAD");
        openLog(repo);
        select(first);
        selectFile("a.txt");
        final File target = new File(tmp.getRoot(), "old-a.txt");
        answer(menu("Query", "Save As..."), new Callable() {
            public Object call() {
                ((JTextField) find(dialog(), JTextField.class)).setText(target.getPath());
                return "OK";
            }
        });
        await(new Callable() {
            public Object call() throws Exception {
                return Boolean.valueOf(target.isFile() && "a\n".equals(new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8)));
            }
        });
    }

    @Test
    public void thePreviewShowsTheChangesOfTheSelectedFile() throws Exception {
        File repo = repository("repo");
        commit(repo, "a.txt", "new\n", null);
        openLog(repo);
        select(git(repo, "rev-parse", "HEAD"));
        selectFile("a.txt");
        await(new Callable() {
            public Object call() {
                JScrollPane preview = (JScrollPane) named(log.getContentPane(), "compare");
                // The preview is a unified diff of the selected file, so the change shows as a
                // removed and an added line.
                return Boolean.valueOf(((JTextArea) preview.getViewport().getView()).getText().contains("\n-a\n+new\n"));
            }
        });
    }

    /**
     * The log of topic; its commit is cherry-picked onto the branch checked out meanwhile.
     */
    @Test
    public void cherryPickAppliesTheSelectedCommitNotedAsChosen() throws Exception {
        File repo = repository("repo");
        String main = main(repo);
        git(repo, "checkout", "-q", "-b", "topic");
        commit(repo, "c.txt", "c", null);
        final String topic = git(repo, "rev-parse", "topic");
        openLog(repo);
        // main is checked out after the log opened, so the pick lands on main.
        git(repo, "checkout", "-q", main);
        select(topic);
        answer(menu("Query", "Cherry-Pick..."), new Callable() {
            public Object call() {
                ((JCheckBox) find(dialog(), JCheckBox.class)).setSelected(true);
                return "Cherry-Pick";
            }
        });
        await(new Callable() {
            public Object call() throws Exception {
                return Boolean.valueOf(("cc\n\n(cherry picked from commit " + topic + ")").equals(git(repo, "log", "-1", "--format=%B")));
            }
        });
    }

    @Test
    public void loadMoreLoadsTheCommitsBeyondTheFirstBatch() throws Exception {
        File repo = tmp.newFolder("long");
        git(repo, "init", "-q");
        // A fast-import stream of 1100 commits on one line of history, each with a mark, a
        // committer time one second later and message "c" plus the last digit; the first adds
        // a.txt, each later one names the previous mark as parent.
        StringBuilder stream = new StringBuilder();
        for (int i = 1; i <= 1100; i++) {
            stream.append("commit refs/heads/main\nmark :").append(i).append("\ncommitter T <t@example.org> ").append(1000000 + i)
                    .append(" +0000\ndata 3\nc").append(i % 10).append('\n')
                    .append(i > 1 ? "from :" + (i - 1) + "\n" : "M 644 inline a.txt\ndata 2\na\n").append('\n');
        }
        Process importer = new ProcessBuilder("git", "fast-import", "--quiet").directory(repo).start();
        importer.getOutputStream().write(stream.toString().getBytes(StandardCharsets.UTF_8));
        importer.getOutputStream().close();
        assertEquals(0, importer.waitFor());
        // The import does not set HEAD or the working tree; these two steps point HEAD at main and
        // check out a.txt so the window can open it.
        git(repo, "symbolic-ref", "HEAD", "refs/heads/main");
        git(repo, "reset", "-q", "--hard");
        openLog(repo);
        // The first batch holds 1000 commits; Load More brings in the last 100 and then has
        // nothing left, so its action is disabled.
        assertEquals(1000, loadedRows());
        onEventThread(new Callable() {
            public Object call() {
                log.getView().loadMore.getAction().actionPerformed(null);
                return null;
            }
        });
        await(new Callable() {
            public Object call() {
                return Boolean.valueOf(loadedRows() == 1100);
            }
        });
        assertFalse(log.getView().loadMore.getAction().isEnabled());
    }

    @Test
    public void backAndForwardSelectTheCommitsSelectedBefore() throws Exception {
        File repo = repository("repo");
        commit(repo, "a.txt", "1", null);
        commit(repo, "a.txt", "2", null);
        String[] ids = git(repo, "log", "--format=%H").split("\n");
        openLog(repo);
        // git log lists newest first, so ids[2] is the root; Back returns to it and Forward goes
        // again to ids[0].
        select(ids[2]);
        select(ids[0]);
        click(log, "Back");
        assertEquals(ids[2], selected());
        click(log, "Forward");
        assertEquals(ids[0], selected());
    }

    @Test
    public void refreshShowsNewRefsAndKeepsTheChosenBranchAndTheSelection() throws Exception {
        File repo = branchedRepository();
        final String f1 = git(repo, "rev-parse", "feature");
        openLog(repo);
        chooseBranch(new Callable() {
            public Object call() {
                ((JTextField) find(dialog(), JTextField.class)).setText("fea");
                return "OK";
            }
        });
        select(f1);
        git(repo, "tag", "v1", "feature");
        // Refresh opens no dialog; the wait is for f1's label to gain the new tag.
        menu("Graph", "Refresh", false);
        await(new Callable() {
            public Object call() {
                for (Object entry : log.getView().commits.model.getEntries()) {
                    if (text(log.getView().commits.table, entry, 1).equals("[feature] [v1] f1")) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
        });
        assertEquals("Branch: feature", text(log.getView().branch));
        assertEquals(f1, selected());
    }

    /**
     * Select Previous Commit by its shortcut, then Copy ID from the menu.
     */
    @Test
    public void theShortcutSelectsTheParentWhoseIdCopyIdCopies() throws Exception {
        File repo = repository("repo");
        commit(repo, "a.txt", "1", null);
        String[] ids = git(repo, "log", "--format=%H").split("\n");
        openLog(repo);
        select(ids[0]);
        onEventThread(new Callable() {
            public Object call() {
                JTable table = log.getView().commits.table;
                // Shift+Alt+Down is sent straight to the table and must select the parent, ids[1].
                table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                        InputEvent.SHIFT_MASK | InputEvent.ALT_MASK, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
                return null;
            }
        });
        assertEquals(ids[1], selected());
        menu("Edit", "Copy ID", false);
        // Copy ID puts the id on the system clipboard as text.
        assertEquals(ids[1], Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    /**
     * A reload takes the graph's lock before its monitor; loading more commits meanwhile must take
     * them in that order too, or the two wait for each other for ever.
     */
    @Test(timeout = 60000)
    public void loadingCommitsWhileTheGraphReloadsFinishes() throws Exception {
        File repo = repository("repo");
        commit(repo, "a.txt", "1", null);
        // A context and graph model built without any window, so the two threads below meet only
        // in the model.
        final RepositoryContext context = new RepositoryContextFactory(new GitEnvironment(null, null, null, null), new RepositoryHandles())
                .open(new WorkTreeRoot(repo));
        final GraphModel model = new GraphModel(new RepositoryPath(new WorkTreeRoot(repo), FileNode.ROOT), new GraphLayout());
        model.reload(context);
        final List ids = Collections.singletonList(new CommitId(git(repo, "rev-parse", "HEAD")));
        final List failures = Collections.synchronizedList(new ArrayList());
        // Twenty reloads run beside twenty loadCommits calls; the thread is a daemon and the test
        // has a timeout, so a hang fails instead of keeping the JVM alive.
        Thread reload = new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 20; i++) {
                        model.reload(context);
                    }
                } catch (GitException e) {
                    failures.add(e);
                }
            }
        };
        reload.setDaemon(true);
        reload.start();
        for (int i = 0; i < 20; i++) {
            model.loadCommits(context, ids, true);
        }
        reload.join();
        // Neither thread may have failed with a GitException.
        assertEquals(Collections.EMPTY_LIST, failures);
    }

    /**
     * main: first, m1 and the merge of topic (t1, t2); feature: first and f1.
     */
    private File branchedRepository() throws Exception {
        File repo = repository("repo");
        String main = main(repo);
        git(repo, "branch", "feature");
        git(repo, "checkout", "-q", "-b", "topic");
        commit(repo, "t.txt", "1", null);
        commit(repo, "t.txt", "2", null);
        git(repo, "checkout", "-q", main);
        commit(repo, "m.txt", "1", null);
        git(repo, "merge", "-q", "--no-ff", "-m", "Merge topic", "topic");
        git(repo, "checkout", "-q", "feature");
        commit(repo, "f.txt", "1", null);
        git(repo, "checkout", "-q", main);
        return repo;
    }

    private static String main(File repo) throws Exception {
        return git(repo, "symbolic-ref", "--short", "HEAD");
    }

    /**
     * Commits the file with the text; message is the file's name and text.
     */
    private void commit(File repo, String file, String text, String author) throws Exception {
        write(repo, file, text);
        git(repo, "add", file);
        // For example t.txt with text "2" gives the message "t2".
        String message = file.substring(0, 1) + text.trim();
        if (author != null) {
            git(repo, "commit", "-q", "--author=" + author, "-m", message);
        } else {
            git(repo, "commit", "-q", "-m", message);
        }
    }

    private void openLog(File repo) throws Exception {
        open(repo, "a.txt");
        execute(ActionIds.log);
        await(new Callable() {
            public Object call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof LogFrame && w.isShowing()) {
                        log = (LogFrame) w;
                    }
                }
                // All windows are checked, so the last showing LogFrame found is kept; rows must
                // exist before the test goes on.
                return Boolean.valueOf(log != null && log.getView().commits.model.getRowCount() > 0);
            }
        });
    }

    /**
     * Chooses the menu item; returns the dialog it shows, if any.
     */
    private Window menu(final String menu, final String item) throws Exception {
        return menu(menu, item, true);
    }

    private Window menu(final String menu, final String item, boolean dialog) throws Exception {
        // The click is only posted, not waited for, so a modal dialog opened by the item cannot
        // block this thread.
        UiThread.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < log.getJMenuBar().getMenuCount(); i++) {
                    JMenu m = log.getJMenuBar().getMenu(i);
                    // The menu-name check in the loop condition skips the items of every other
                    // menu.
                    for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
                        JMenuItem menuItem = m.getItem(j);
                        if (menuItem != null && item.equals(menuItem.getText())) {
                            assertTrue(item + " is enabled", menuItem.isEnabled());
                            menuItem.doClick();
                        }
                    }
                }
            }
        });
        // When no dialog is expected the deadline is now, so the loop below never runs and null is
        // returned.
        long end = System.currentTimeMillis() + (dialog ? 20000 : 0);
        // An empty call on the event thread waits until the posted click has been handled, since
        // events run in order.
        onEventThread(new Callable() {
            public Object call() {
                return null;
            }
        });
        while (System.currentTimeMillis() < end) {
            // Polls every 50 ms for a showing dialog, for up to 20 seconds.
            if (dialog() != null) {
                return dialog();
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Chooses in Select Branch, once it lists the three branches, what the callable fills in.
     */
    private void chooseBranch(Callable fill) throws Exception {
        final Window dialog = menu("Graph", "Select Branch...");
        await(new Callable() {
            public Object call() {
                // The dialog fills its table later; three rows means main, feature and topic are
                // all listed.
                return Boolean.valueOf(((JTable) find(dialog, JTable.class)).getRowCount() == 3);
            }
        });
        answer(dialog, fill);
    }

    private static Window dialog() {
        // The first showing dialog found, or null when none is showing.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return w;
            }
        }
        return null;
    }

    /**
     * Fills the dialog and clicks the button the callable returns.
     */
    private void answer(final Window dialog, final Callable fill) throws Exception {
        onEventThread(new Callable() {
            public Object call() throws Exception {
                button(dialog, (String) fill.call()).doClick();
                return null;
            }
        });
    }

    private void select(final String id) throws Exception {
        await(new Callable() {
            public Object call() {
                for (Object entry : log.getView().commits.table.getVisibleItems()) {
                    // Entries without a commit are skipped; selecting the entry goes through the
                    // table, as a click would.
                    if (((LogEntry) entry).getCommit() != null && ((LogEntry) entry).getCommit().getCommit().getName().equals(id)) {
                        log.getView().commits.table.setSelected(entry);
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
        });
    }

    private String selected() throws Exception {
        return (String) onEventThread(new Callable() {
            public Object call() {
                LogEntry entry = log.getView().selection.getSelectedCommit();
                return entry != null ? entry.getCommit().getCommit().getName() : null;
            }
        });
    }

    /**
     * "id parents" of the loaded rows.
     */
    private Set rows() {
        // Parents are the children of each entry's branch node, giving the same "id parents" form
        // as git log %H %P.
        return (Set) onEventThread(new Callable() {
            public Object call() {
                Set rows = new HashSet();
                for (Object entry : log.getView().commits.model.getEntries()) {
                    CommitNode commit = ((LogEntry) entry).getCommit();
                    if (commit != null) {
                        StringBuilder sb = new StringBuilder(commit.getCommit().getName());
                        for (Object parent : ((LogEntry) entry).getBranchNode().getChildren()) {
                            sb.append(' ').append(((BranchNode) parent).getCommitId().getName());
                        }
                        rows.add(sb.toString());
                    }
                }
                return rows;
            }
        });
    }

    private int loadedRows() {
        return ((Integer) onEventThread(new Callable() {
            public Object call() {
                int loaded = 0;
                for (Object entry : log.getView().commits.model.getEntries()) {
                    loaded += ((LogEntry) entry).getCommit() != null ? 1 : 0;
                }
                return Integer.valueOf(loaded);
            }
        })).intValue();
    }

    private static String refText(JTable refs, String name) {
        for (int row = 0; row < refs.getRowCount(); row++) {
            // A row matches when its shown text starts with the name and a space, so a longer name
            // beginning with the same letters does not match.
            String text = text(refs, refs.getValueAt(row, 0), 0);
            if (text.startsWith(name + " ")) {
                return text;
            }
        }
        return null;
    }

    private void selectFile(final String name) throws Exception {
        final JTable files = log.getView().files.table;
        await(new Callable() {
            public Object call() {
                for (int row = 0; row < files.getRowCount(); row++) {
                    // The file name is the text rendered in column 1.
                    if (text(files, files.getValueAt(row, 1), 1).equals(name)) {
                        files.setRowSelectionInterval(row, row);
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
        });
    }

    private static String text(JTable table, Object value, int column) {
        // The column's renderer is used for row 0, unselected and unfocused, so the text is what
        // the table shows for that value.
        Component c = table.getCellRenderer(0, column).getTableCellRendererComponent(table, value, false, false, 0, column);
        return text(c);
    }

    private static String text(Component c) {
        // Components other than labels fall back to their toString.
        return c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText() : String.valueOf(c);
    }
}
