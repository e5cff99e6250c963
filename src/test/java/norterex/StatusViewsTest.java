/*
 * Checks that the file table lists files with their git status, as chosen by FilterSettings and
 * the search text. open builds a SelectionModel on the event thread, attaches a StatusTreeReader
 * that works on the shared worker queue, and sets the working trees as root. The tests then poll
 * the table through files and awaitFiles until the background read has filled it. Every git
 * process gets the env map, which isolateGit points at a fresh home with a fixed identity;
 * user.home is switched to that home too, and cleanUp restores it after disposing the model and
 * the worker.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The status views of the project window, filled by the project filter from real repositories.
 */
public class StatusViewsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Environment for every git process and for the reader's GitEnvironment, filled anew before
     * each test.
     */
    private final Map env = new HashMap();
    /**
     * The user.home in force before the test, put back in cleanUp.
     */
    private String userHome;
    /**
     * Queue for the reader's background work; created in isolateGit and disposed in cleanUp.
     */
    private WorkerQueue worker;
    /**
     * Set by open; cleanUp disposes it unconditionally, so every test has to call open.
     */
    private SelectionModel model;

    @Before
    public void isolateGit() throws Exception {
        File home = tmp.newFolder("home");
        env.put("HOME", home.getPath());
        env.put("XDG_CONFIG_HOME", home.getPath());
        // No system-wide config is read, and HOME and XDG_CONFIG_HOME point the user config at an
        // empty folder, so local settings cannot change the statuses.
        env.put("GIT_CONFIG_NOSYSTEM", "1");
        // A fixed author and committer let commit run with no user config present.
        env.put("GIT_AUTHOR_NAME", "T");
        env.put("GIT_AUTHOR_EMAIL", "t@example.org");
        env.put("GIT_COMMITTER_NAME", "T");
        env.put("GIT_COMMITTER_EMAIL", "t@example.org");
        // the JGit stand-in reads the user's config from user.home
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getPath());
        worker = new WorkerQueue(null, "StatusViewsTestWorker");
    }

    @After
    public void cleanUp() throws Exception {
        WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                // The model is disposed on the event thread, where it was created and used.
                model.dispose();
                return null;
            }
        });
        worker.dispose();
        System.setProperty("user.home", userHome);
    }

    @Test
    public void eachFileShowsWithItsStatus() throws Exception {
        File repo = createRepository();
        FilterSettings all = new FilterSettings();
        // Ignored files show only when asked for, which lets ignored.log appear with its own
        // status.
        all.setShowIgnored(true);
        open(all, repo);

        Map expected = new TreeMap();
        expected.put("tracked.txt", "Modified");
        expected.put("added.txt", "Added");
        expected.put("untracked.txt", "Untracked");
        expected.put("ignored.log", "Ignored");
        expected.put(".gitignore", "Unchanged");
        // awaitFiles returns as soon as every expected entry is present; the equality check then
        // also proves that no other file shows.
        assertEquals(expected, awaitFiles(expected));
        List selected = (List) WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                // filling the table chooses no file, so a command acts on the chosen directory
                assertEquals(0, model.getTables().getFileTable().getSelectedRowCount());
                // Choosing row 0 is what makes getSelectedItems report a single FileItem.
                model.getTables().getFileTable().setRowSelectionInterval(0, 0);
                return model.getSelectedItems();
            }
        });
        assertEquals(1, selected.size());
        assertTrue(selected.get(0) instanceof FileItem);
    }

    @Test
    public void theFilterSettingsAndTextDecideWhichFilesShow() throws Exception {
        File repo = createRepository();
        // The new file lies in a subdirectory, so it shows only once the filter is made recursive
        // below.
        write(repo, "sub/inner.txt", "new\n");
        final FilterSettings settings = new FilterSettings();
        // Hiding unchanged and unversioned files leaves only the modified and the added one:
        // .gitignore is unchanged, untracked.txt unversioned, and ignored files are not asked for.
        settings.setShowUnchanged(false);
        settings.setShowUnversioned(false);
        open(settings, repo);
        Map expected = new TreeMap();
        expected.put("tracked.txt", "Modified");
        expected.put("added.txt", "Added");
        assertEquals(expected, awaitFiles(expected));

        WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                settings.setShowUnversioned(true);
                settings.setRecursive(true);
                model.applyFilter(settings);
                // "IN" must pick out sub/inner.txt, the only name now showing that contains "in",
                // so the match ignores case.
                model.getTables().getPresenter().setText("IN");
                return null;
            }
        });
        // the field filters once typing pauses
        long end = System.currentTimeMillis() + 5000;
        // Loops while more than one row shows, for up to 5 seconds; the assertion that follows
        // shows whatever remained.
        while (files().size() > 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonMap("sub/inner.txt", "Untracked"), files());
    }

    @Test
    public void theFilterMenuSavesAFilterTextAndRemovesIt() throws Exception {
        open(new FilterSettings(), createRepository());
        final MenuState saved = new MenuState();
        List labels = (List) WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                SelectionPresenter presenter = model.getTables().getPresenter();
                // The presenter keeps saved filter texts in this MenuState, which the test reads
                // back afterwards.
                presenter.setMenuState(saved);
                presenter.setText("added");
                click(presenter, "Save Filter");
                // Copied at once, because the Remove Filter click below changes what saved holds.
                List labels = new ArrayList(saved.getLabels());
                presenter.setText(null);
                // With the field cleared, choosing the saved item puts "added" back; Remove Filter
                // then deletes the entry and leaves the text null.
                click(presenter, "added");
                labels.add(presenter.getText());
                click(presenter, "Remove Filter");
                labels.add(presenter.getText());
                return labels;
            }
        });
        assertEquals(Arrays.asList("added", "added", null), labels);
        assertTrue(saved.getLabels().isEmpty());
    }

    private static void click(SelectionPresenter presenter, String item) {
        // Clicks every menu item whose text matches; a missing item clicks nothing, which the
        // caller's assertions then catch.
        for (Component c : presenter.searchField.popupMenu.getComponents()) {
            if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                ((JMenuItem) c).doClick();
            }
        }
    }

    @Test
    public void aChangedWorkingTreeShowsAgainAndAMissingOneIsReported() throws Exception {
        File repo = createRepository();
        final File gone = new File(tmp.getRoot(), "gone");
        // gone is never created, so of the two roots it is the one reported as a missing working
        // tree.
        open(new FilterSettings(), repo, gone);
        awaitFiles(Collections.singletonMap("tracked.txt", "Modified"));

        // The file is written after the first fill and no refresh is requested, so the table must
        // pick up the change on disk by itself.
        write(repo, "new.txt", "appears\n");
        Map files = awaitFiles(Collections.singletonMap("new.txt", "Untracked"));
        assertEquals("Untracked", files.get("new.txt"));

        Set missing = (Set) WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                // Only the existing working tree becomes an item; the missing one does not.
                assertEquals(1, model.getItems().size());
                // A tracker built on the model with its other arguments null is used here only to
                // collect the missing roots; the empty set is passed in.
                return new SelectionTracker(model, null, null, null, null, null, null).collectMissing(Collections.emptySet());
            }
        });
        assertEquals(1, missing.size());
        assertEquals(gone, ((MissingWorkingTree) missing.iterator().next()).getWorkingTree().getDirectory());
    }

    /**
     * Opens the working trees as the project window does.
     */
    private void open(final FilterSettings settings, final File... workTrees) throws Exception {
        // Supplies a GitEnvironment with the test env, so the reader's git calls see the same
        // isolated configuration.
        final ValueSource window = new ValueSource() {
            public Object getValue() {
                return new GitEnvironment(null, env, NullResult.empty, null);
            }
        };
        WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                // Everything is built on the event thread: the project is named after the first
                // working tree, and the list of all of them becomes the root.
                model = new SelectionModel(new Formats());
                ColumnFactory.createFilesPanel(new JToolBar(), model.getTables());
                model.applyFilter(settings);
                model.setReader(new StatusTreeReader(new Project("p", workTrees[0]), model.getTables(), new ProjectCallbacks(window), worker, FileMonitors.getDefault(), env));
                model.setRoot(new RootPathList(Arrays.asList(workTrees)));
                return null;
            }
        });
    }

    /**
     * The rows of the file table once they hold the expected ones: name -> status.
     */
    private Map awaitFiles(Map expected) throws Exception {
        // Polls every 50 ms for up to 20 seconds until each expected name and status pair is among
        // the rows; on timeout it returns the rows anyway, so the caller's assertion shows them.
        long end = System.currentTimeMillis() + 20000;
        Map files = files();
        while (!files.entrySet().containsAll(expected.entrySet()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            files = files();
        }
        return files;
    }

    private Map files() throws Exception {
        return (Map) WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                Map files = new TreeMap();
                JTable table = model.getTables().getFileTable();
                for (int row = 0; row < table.getRowCount(); row++) {
                    // Column 0 holds the name and column 1 the status; the TreeMap keeps the
                    // entries sorted by name.
                    files.put(table.getValueAt(row, 0), table.getValueAt(row, 1));
                }
                return files;
            }
        });
    }

    /**
     * A repository with a modified, an added, an untracked and an ignored file.
     */
    private File createRepository() throws Exception {
        File repo = tmp.newFolder("repo");
        git(repo, "init", "-q");
        write(repo, "tracked.txt", "a\n");
        write(repo, ".gitignore", "*.log\n");
        git(repo, "add", ".");
        // After this commit, tracked.txt is modified, added.txt is staged but never committed,
        // untracked.txt stays unknown and ignored.log matches the committed *.log pattern.
        git(repo, "commit", "-q", "-m", "first");
        write(repo, "tracked.txt", "changed\n");
        write(repo, "added.txt", "new\n");
        git(repo, "add", "added.txt");
        write(repo, "untracked.txt", "u\n");
        write(repo, "ignored.log", "i\n");
        return repo;
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        // Parent folders are created first, so nested paths such as sub/inner.txt can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private void git(File dir, String... args) throws Exception {
        List command = new ArrayList(Arrays.asList(args));
        command.add(0, "git");
        // stderr is merged into the output, so a failing command's messages become the assertion
        // message.
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
        builder.environment().putAll(env);
        Process process = builder.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is read to the end before waitFor, so the process cannot stall on a full
        // pipe.
        process.getInputStream().transferTo(out);
        assertEquals(out.toString("UTF-8"), 0, process.waitFor());
    }
}
