package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program's project window on repositories in a temporary folder, its commands performed
 * and its dialogs answered as a user does.
 */
public abstract class WindowTestSupport {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected ProjectWindow window;

    @Before
    public void openWindow() throws Exception {
        if (ApplicationCore.getInstance() == null) {
            ApplicationCore.start(new File(System.getProperty("norterex.settings.dir")));
        }
        window = (ProjectWindow) onEventThread(new Callable() {
            public Object call() {
                return ApplicationCore.getInstance().getWindowFactory().createWindow();
            }
        });
    }

    @After
    public void closeWindow() throws Exception {
        onEventThread(new Callable() {
            public Object call() {
                // dialogs a failed test left open would answer the next test's search
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
                return null;
            }
        });
    }

    /**
     * Opens the working tree as a project and selects the file in the file table.
     */
    protected void open(final File repo, final String file) throws Exception {
        onEventThread(new Callable() {
            public Object call() {
                window.openRepo(new Project("p", repo), false);
                return null;
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Boolean selected = (Boolean) onEventThread(new Callable() {
                public Object call() {
                    JTable table = window.selectionModel.getTables().getFileTable();
                    for (int row = 0; row < table.getRowCount(); row++) {
                        if (file.equals(table.getValueAt(row, 0))) {
                            table.setRowSelectionInterval(row, row);
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
            });
            if (selected.booleanValue()) {
                return;
            }
            Thread.sleep(50);
        }
        fail(file + " does not show");
    }

    /**
     * Runs the registered command and returns the dialog it shows.
     */
    protected Window perform(final ActionId id) throws Exception {
        final Action2 action = window.commandHandler.getAction(id);
        onEventThread(new Callable() {
            public Object call() {
                action.update();
                assertTrue(id + " is enabled", action.getAction().isEnabled());
                return null;
            }
        });
        UiThread.invokeLater(new Runnable() {
            public void run() {
                action.getAction().actionPerformed(null);
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        fail(id + " shows no dialog");
        return null;
    }

    protected void awaitIdle() throws Exception {
        Thread.sleep(200);
        long end = System.currentTimeMillis() + 30000;
        while (((Boolean) onEventThread(new Callable() {
            public Object call() {
                return Boolean.valueOf(window.projectModel.isBusy());
            }
        })).booleanValue() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    protected static Object onEventThread(Callable callable) {
        return UiThread.callAndWait(callable);
    }

    protected static Component find(Container container, Class type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
            Component found = c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void click(final Window window, final String text) {
        onEventThread(new Callable() {
            public Object call() {
                button(window, text).doClick();
                return null;
            }
        });
    }

    /**
     * Clicks later on the event thread, for a button that opens a modal dialog.
     */
    protected static void clickLater(final Window window, final String text) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                button(window, text).doClick();
            }
        });
    }

    /**
     * Asks on the event thread until the answer is neither null nor false.
     */
    protected static Object await(Callable callable) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            Object value = onEventThread(callable);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        fail("Waited in vain");
        return null;
    }

    protected static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            AbstractButton found = c instanceof Container ? button((Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A repository with two committed files.
     */
    protected File repository(String name) throws Exception {
        File repo = tmp.newFolder(name);
        git(repo, "init", "-q");
        identify(repo);
        write(repo, "a.txt", "a\n");
        write(repo, "b.txt", "b\n");
        git(repo, "add", ".");
        git(repo, "commit", "-q", "-m", "first");
        return repo;
    }

    protected void identify(File repo) throws Exception {
        git(repo, "config", "user.name", "Test");
        git(repo, "config", "user.email", "test@example.org");
    }

    protected static void write(File dir, String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected static String git(File dir, String... args) throws Exception {
        List command = new ArrayList(Arrays.asList(args));
        command.add(0, "git");
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out.trim();
    }
}
