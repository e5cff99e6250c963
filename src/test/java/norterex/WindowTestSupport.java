/*
 * Gives window tests a shared fixture and helpers that act as a user does. Before each test the
 * application is started once per JVM and a fresh project window is created on the event thread;
 * after each test every window is disposed. The helpers fall into event-thread actions
 * (onEventThread, click, answer, execute), invokeLater starts for commands that block in modal
 * dialogs (perform, clickLater), and polling waits on the test thread that sleep 50 ms between
 * checks and fail after a timeout (open, awaitDialog, await, awaitContent). The remaining helpers
 * build repositories and run git.
 */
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

    /**
     * Set by openWindow before each test; the helpers that act on the window use this one.
     */
    protected ProjectWindow window;

    @Before
    public void openWindow() throws Exception {
        // The core is started only if no instance exists, so later tests in the same JVM reuse the
        // first start and its settings folder, named by the norterex.settings.dir system property.
        if (ApplicationCore.getInstance() == null) {
            ApplicationCore.start(new File(System.getProperty("norterex.settings.dir")));
        }
        // Creation runs through callAndWait on the event thread, so the window exists when setup
        // returns.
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
                    // The fixture's window is disposed here too; each test gets a new one from
                    // openWindow.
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
                // The project is named p; the file table fills later, so the selection below is
                // polled.
                window.openProject(new Project("p", repo), false);
                return null;
            }
        });
        // Every 50 ms for up to 20 s, the file table is searched on the event thread for a row
        // whose first column equals the file name; the first such row is selected and the loop
        // ends.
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
        // The action is looked up and checked on the event thread, but started with invokeLater: a
        // modal dialog blocks the call that shows it, so callAndWait would not return and the
        // dialog could not be found.
        final AppAction action = (AppAction) onEventThread(new Callable() {
            public Object call() {
                return enabled(id);
            }
        });
        UiThread.invokeLater(new Runnable() {
            public void run() {
                action.getAction().actionPerformed(null);
            }
        });
        // Returns the first showing JDialog, which assumes no other dialog is showing when the
        // command starts.
        return awaitDialog();
    }

    /**
     * Runs the registered command, which shows no modal dialog, on the event thread.
     */
    protected void execute(final ActionId id) {
        onEventThread(new Callable() {
            public Object call() {
                // The command runs inside callAndWait, so a modal dialog here would block the test
                // thread.
                enabled(id).getAction().actionPerformed(null);
                return null;
            }
        });
    }

    /**
     * The registered command, updated and asserted to be enabled; on the event thread.
     */
    private AppAction enabled(ActionId id) {
        AppAction action = window.actionRegistry.getAction(id);
        // update runs before the check so the enabled state is computed for the window's present
        // state rather than left over from earlier.
        action.update();
        assertTrue(id + " is enabled", action.getAction().isEnabled());
        return action;
    }

    /**
     * Waits for a showing dialog.
     */
    protected static Window awaitDialog() throws Exception {
        return awaitDialog((Window) null);
    }

    /**
     * Waits for a showing dialog other than the given one.
     */
    protected static Window awaitDialog(Window except) throws Exception {
        // With except null any showing dialog qualifies; Window.getWindows is read from the test
        // thread, not through onEventThread. After 20 s fail throws, so the null return is never
        // reached.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w != except && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        fail("No dialog shows");
        return null;
    }

    /**
     * Waits for the showing dialog of the title.
     */
    protected static Window awaitDialog(final String title) throws Exception {
        // Waits up to 30 s through await, checking on the event thread for a showing JDialog whose
        // title equals the given one.
        return (Window) await(new Callable() {
            public Object call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                        return w;
                    }
                }
                return null;
            }
        });
    }

    /**
     * The message of a message dialog, closed with the button.
     */
    protected static String answer(final Window dialog, final String text) {
        return (String) onEventThread(new Callable() {
            public Object call() {
                // String.valueOf turns a null message into the text null; the message is read
                // before the click closes the dialog.
                String message = String.valueOf(((JOptionPane) find(dialog, JOptionPane.class)).getMessage());
                button(dialog, text).doClick();
                return message;
            }
        });
    }

    protected void awaitIdle() throws Exception {
        // The first 200 ms give a started command time to mark the model busy; without them isBusy
        // could read false before the work begins and the wait would end at once. The loop then
        // polls every 50 ms for up to 30 s and returns without failing if the model is still busy.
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
        // Every event-thread helper here goes through UiThread.callAndWait, with the callable's
        // result passed back.
        return UiThread.callAndWait(callable);
    }

    /**
     * Depth-first in component order: each child is tested before its own children are searched,
     * and the first match wins; null when there is none.
     */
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

    /**
     * The component of the name inside the container.
     */
    protected static Component named(Container container, String name) {
        for (Component c : container.getComponents()) {
            // The name test comes first, so a container with the name is returned without
            // searching inside it; a component whose name is null never matches, since equals is
            // called on the given name.
            Component found = name.equals(c.getName()) ? c : c instanceof Container ? named((Container) c, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the click inside callAndWait, so it returns after the click's listeners finish; a
     * button that opens a modal dialog needs clickLater instead.
     */
    protected static void click(final Container container, final String text) {
        onEventThread(new Callable() {
            public Object call() {
                button(container, text).doClick();
                return null;
            }
        });
    }

    /**
     * Clicks later on the event thread, for a button that opens a modal dialog.
     */
    protected static void clickLater(final Container container, final String text) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                // If no button has the text, button returns null and this throws
                // NullPointerException on the event thread, not on the test thread.
                button(container, text).doClick();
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
            // Null and Boolean.FALSE mean keep waiting; any other value, Boolean.TRUE included, is
            // returned. Checks every 50 ms and fails after 30 s.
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
            // The text must match exactly, case included; the first match in depth-first order is
            // returned, null when none.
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
        // Two files and one commit named first, so rev-list --count HEAD gives 1 and a.txt holds a
        // followed by a newline.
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
        // Set in the repository's local config only, so commits there do not depend on a global
        // identity.
        git(repo, "config", "user.name", "Test");
        git(repo, "config", "user.email", "test@example.org");
    }

    protected static void write(File dir, String name, String text) throws Exception {
        // Overwrites the file and creates no parent directories, so the name must sit directly in
        // an existing folder.
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Waits until the file holds the content.
     */
    protected static void awaitContent(File file, String content) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // The file is read with the platform default charset here, unlike read, which uses UTF-8;
        // the assertion after the loop reports the last content if it never matched within 20 s.
        while (!new String(Files.readAllBytes(file.toPath())).equals(content) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(content, new String(Files.readAllBytes(file.toPath())));
    }

    /**
     * A browser command that records the pages it opens in the returned file.
     */
    protected File browser() throws Exception {
        File log = tmp.newFile("browser.log");
        File command = tmp.newFile("browser.sh");
        // The script appends its first argument, one line per call, to the log file; setExecutable
        // lets the program run it directly.
        write(command.getParentFile(), command.getName(), "#!/bin/sh\necho \"$1\" >> " + log.getPath() + "\n");
        command.setExecutable(true);
        // The system property stays set for the rest of the JVM; nothing here clears it after the
        // test.
        System.setProperty("norterex.browser", command.getPath());
        return log;
    }

    protected static RepoConfig config() {
        return ApplicationCore.getInstance().getServices().getConfig();
    }

    protected static String git(File dir, String... args) throws Exception {
        List command = new ArrayList(Arrays.asList(args));
        command.add(0, "git");
        // stderr is merged into stdout and read to the end before waitFor, so a process filling
        // its output pipe cannot stall; a nonzero exit fails with the output as the message. The
        // result is trimmed, so a one-line answer compares without its newline.
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out.trim();
    }
}
