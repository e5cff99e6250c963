/*
 * Drives the Preferences and Customize dialogs through their Swing components: it selects a page
 * in the tree, finds fields by their labels, types text and clicks buttons. It then checks values
 * in the live configuration and, through stored() and storedMenu(), as read back from the files in
 * the settings directory. All component access runs on the event thread through onEventThread. OK
 * and other buttons that may raise a modal message are pressed with clickLater, and answerOver
 * waits for that message, reads it and answers it. The @After method puts the changed settings
 * back and flushes them, so the next test starts from defaults.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Test;

/**
 * The pages of Project > Preferences and Project > Customize, used as a user does: the values
 * changed are in effect and are read back from the settings files as on the next start.
 */
public class PreferencesTest extends WindowTestSupport {
    /**
     * Ctrl+Shift+K, the combination typed into the Shortcut field and then pressed on the file
     * table.
     */
    private static final KeyStroke CTRL_SHIFT_K = KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);

    /**
     * Every page starts from the defaults in the next test.
     */
    @After
    public void resetSettings() throws Exception {
        // The configuration is changed on the event thread, the same thread the windows use when
        // they read it.
        onEventThread(new Callable() {
            public Object call() throws Exception {
                AppServices services = ApplicationCore.getInstance().getServices();
                RepoConfig config = services.getConfig();
                // Null clears the choice of window; the tests below show that the value then stays
                // null after Cancel and that opening a project then asks which window to use.
                config.getGeneral().getOpenInNewWindow().setOpenInNewWindow(null);
                config.getNetwork().setHost(null);
                config.getGithub().setUserName(null);
                config.getToolSettings().getComparators().clear();
                config.getTools().getFileTools().clear();
                config.getTools().getDirectoryTools().clear();
                config.getBackendSettings().setGitExecutable(null);
                config.getPostCommandSettings().setCleanUpAfterCommand(false);
                // Accelerators are kept in their own file, accelerators.xml, so they are saved
                // separately from the flush below.
                services.getAccelerators().getProjectAccelerators().set(ActionIds.commit, null);
                services.saveAccelerators();
                // The entry list is cleared and refilled in place with MenuFactory's defaults, so
                // the menu model keeps its own list object.
                services.getMenuModel().getFilePopupMenu().getEntries().clear();
                services.getMenuModel().getFilePopupMenu().getEntries().addAll(MenuFactory.createFilePopupMenu().getEntries());
                // Writing the settings to disk matters because stored() reads the files, not the
                // objects in memory.
                services.flush();
                return null;
            }
        });
        // Clears the browser property so a value set during one test does not reach the next.
        System.clearProperty("norterex.browser");
    }

    @Test
    public void currentWindowOpensTheNextProjectThere() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        click(page(dialog, "User Interface"), "In current window");
        ok(dialog);
        // Reads the file back: FALSE is how "In current window" is stored.
        assertEquals(Boolean.FALSE, stored().getGeneral().getOpenInNewWindow().getOpenInNewWindow());
        // Waits until the applied settings have reached the window before asking it to open a
        // project.
        awaitIdle();
        final Project next = new Project("q", repository("second"));
        // The window that open returns must be this same window, not a new one.
        assertSame(window, onEventThread(new Callable() {
            public Object call() {
                return window.open(next, true, false);
            }
        }));
    }

    @Test
    public void aValueOutOfRangeIsRefusedAndCancelDropsTheEdits() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        Container page = page(dialog, "User Interface");
        click(page, "In new window");
        // Zero lies below the allowed range of 1 to 100.
        setText(field(page, "Maximum files to open"), "0");
        pressOk(dialog);
        assertEquals("The value of 'Maximum files to open' must be in the range from 1 to 100.", answerOver(dialog, "OK"));
        // A refused value keeps the dialog open, so the user can correct it.
        assertTrue(dialog.isShowing());
        close(dialog, DialogTexts.getCancelLabel());
        // After Cancel, neither the radio choice nor the field reached the configuration: the
        // window choice is still null and the maximum still 10.
        assertNull(config().getGeneral().getOpenInNewWindow().getOpenInNewWindow());
        assertEquals(10, config().getTools().getMaxFilesToOpen());
    }

    @Test
    public void githubAccountNeedsANameAndTokenAndSignUpOpensTheBrowser() throws Exception {
        // The sign-up click is checked by waiting until the sign-up address appears in the file
        // that browser() returns.
        File log = browser();
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        Container page = page(dialog, "GitHub");
        click(page, "Create Account");
        awaitContent(log, "https://github.com/signup/free\n");
        // With the account option chosen and the user name left empty, OK is refused with the
        // message below.
        click(page, "I have a github account");
        pressOk(dialog);
        assertEquals("Please enter your user name from your github account.\n\nIf you don't have a github account yet, but want to use the github features, please register at github.com.",
                answerOver(dialog, "OK"));
        setText(field(page, "User Name"), "ann");
        setText(field(page, "API Token"), "t0ken");
        ok(dialog);
        assertEquals("ann", stored().getGithub().getUserName());
        assertEquals("t0ken", stored().getGithub().getApiToken());
    }

    @Test
    public void gitRunsThroughTheProxy() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        Container page = page(dialog, "Proxy");
        // The page takes the host and the port in separate fields.
        setText(field(page, "Proxy host"), "proxy.example.org");
        setText(field(page, "Port"), "8080");
        ok(dialog);
        assertEquals("proxy.example.org", stored().getNetwork().getHost());
        assertEquals("http://proxy.example.org:8080", window.getValue().getEnvironment().get("https_proxy"));
    }

    @Test
    public void comparatorsAreAddedAndReordered() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        Container page = page(dialog, "External Comparators");
        // addTool opens the Add dialog, fills in the pattern and the command, and closes it with
        // OK.
        addTool(page, "Add...", "*.png", "imgdiff %1 %2");
        addTool(page, "Add...", "*.xml", "xmldiff %1 %2");
        // The expected order shows that the entry added last, *.xml, is the one selected, and that
        // Move Up puts it above *.png.
        click(page, "Move Up");
        ok(dialog);
        List comparators = stored().getToolSettings().getComparators();
        // Each entry prints as "pattern: command", in list order.
        assertEquals("[*.xml: xmldiff %1 %2, *.png: imgdiff %1 %2]", comparators.toString());
    }

    @Test
    public void fileToolsAreSavedInTheirOrder() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        Container page = page(dialog, "File Tools");
        addTool(page, "Add...", "*.png", "gimp %1");
        addTool(page, "Add...", "*", "vi %1");
        click(page, UiTexts.getMoveUpLabel());
        ok(dialog);
        assertEquals("[*: vi %1, *.png: gimp %1]", stored().getTools().getFileTools().toString());
    }

    @Test
    public void theDirectoryToolIsOne() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        final Container page = page(dialog, "Directory Tool");
        addTool(page, "Add...", "*", "xterm");
        // After one directory tool has been added, Add is disabled. The button's state is read on
        // the event thread.
        assertFalse(((Boolean) onEventThread(new Callable() {
            public Object call() {
                return Boolean.valueOf(button(page, "Add...").isEnabled());
            }
        })).booleanValue());
        ok(dialog);
        assertEquals("[*: xterm]", stored().getTools().getDirectoryTools().toString());
    }

    @Test
    public void editorFontIsStored() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        Container page = page(dialog, "Built-in Text Editors");
        setText(field(page, "Font size"), "14");
        click(page, "Antialiasing");
        // The current setting is read before OK, so the assertion holds whichever default
        // antialiasing has: the click must flip it.
        boolean antialiasing = config().getEditorFont().isAntialiasing();
        ok(dialog);
        assertEquals(14, stored().getEditorFont().getSize());
        assertEquals(!antialiasing, stored().getEditorFont().isAntialiasing());
    }

    @Test
    public void clearingTheAuthenticationCacheIsConfirmed() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        // clickLater, because the confirmation is modal; answerOver presses Clear, and Cancel then
        // closes Preferences.
        clickLater(page(dialog, "SSH"), "Clear Authentication Cache");
        assertEquals("Are you sure to clear the authentication cache?\n\nYou will have to re-enter all authentication details.",
                answerOver(dialog, "Clear"));
        close(dialog, DialogTexts.getCancelLabel());
    }

    @Test
    public void aChangedShortcutOpensItsCommand() throws Exception {
        File repo = repository("repo");
        // a.txt is changed before opening, so the project shows a modified file when the Commit
        // command runs.
        write(repo, "a.txt", "changed\n");
        open(repo, "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        final Container page = page(dialog, "Keyboard Shortcuts");
        onEventThread(new Callable() {
            public Object call() {
                // Selects the Commit... entry in the command list, so the Shortcut field edits its
                // key.
                JList list = (JList) find(page, JList.class);
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    if ("Commit...".equals(((NamedEntry) list.getModel().getElementAt(i)).getName())) {
                        list.setSelectedIndex(i);
                    }
                }
                JTextField shortcut = field(page, "Shortcut");
                // Shift alone is a modifier and gives no shortcut, so the field must stay empty.
                shortcut.dispatchEvent(new KeyEvent(shortcut, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
                assertEquals("", shortcut.getText());
                // Ctrl+Shift+K is a full key combination and becomes Commit's shortcut.
                shortcut.dispatchEvent(new KeyEvent(shortcut, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_K, KeyEvent.CHAR_UNDEFINED));
                return null;
            }
        });
        ok(dialog);
        // Loads accelerators.xml from the settings directory with fresh objects, as the next start
        // would, so only what was written to the file counts.
        assertEquals(CTRL_SHIFT_K, AcceleratorSettings.load(new File(System.getProperty("norterex.settings.dir"), "accelerators.xml"), new HashSet(),
                new ConfigProvider()).getProjectAccelerators().get(ActionIds.commit));
        // The key event is posted with invokeLater so the test thread is free to wait for the
        // dialog that the command opens; dispatching it through onEventThread would block on that
        // modal dialog.
        UiThread.invokeLater(new Runnable() {
            public void run() {
                JTable table = window.selectionModel.getTables().getFileTable();
                table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_K, KeyEvent.CHAR_UNDEFINED));
            }
        });
        // awaitDialog returns the dialog that the shortcut opened, and Cancel closes it without
        // committing.
        close(awaitDialog(), DialogTexts.getCancelLabel());
    }

    @Test
    public void forgottenCommitMessagesStayForgotten() throws Exception {
        onEventThread(new Callable() {
            public Object call() {
                // The message goes into the live history before the dialog opens, so the Commit
                // Messages page lists it.
                config().getCommitSettings().addMessage("Old message");
                return null;
            }
        });
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        final Container page = page(dialog, "Commit Messages");
        onEventThread(new Callable() {
            public Object call() {
                ((JList) find(page, JList.class)).setSelectedValue("Old message", false);
                return null;
            }
        });
        click(page, "Remove");
        ok(dialog);
        assertFalse(stored().getCommitSettings().getMessageHistory().contains("Old message"));
    }

    @Test
    public void cleanUpAfterCommandsIsStored() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        // The checkbox is found by its full label text.
        click(page(dialog, "Clean Up"), "Clean up the repository after commands (more thorough, slower)");
        ok(dialog);
        assertTrue(stored().getPostCommandSettings().getCleanUpAfterCommand());
    }

    @Test
    public void theGitExecutableMustBeGit() throws Exception {
        open(repository("repo"), "a.txt");
        Window dialog = perform(ActionSlot.CONFIG);
        Container page = page(dialog, "Executable");
        // /bin/false is an executable file but not git, so OK is refused.
        setText(field(page, "Git executable"), "/bin/false");
        pressOk(dialog);
        assertEquals("'/bin/false' is not a git executable.\n\nPlease enter the path of git, or leave the field empty to run the git found on the PATH.",
                answerOver(dialog, "OK"));
        String git = null;
        // Walks PATH in order; the null test keeps the first directory that holds an executable
        // "git", and later matches don't replace it.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            git = git == null && new File(dir, "git").canExecute() ? new File(dir, "git").getPath() : git;
        }
        setText(field(page, "Git executable"), git);
        ok(dialog);
        // Only the existence of the stored path is checked, since the chosen git depends on PATH.
        assertTrue(new File(stored().getBackendSettings().getGitExecutable()).isFile());
    }

    @Test
    public void customizedFileMenuShowsInNewWindows() throws Exception {
        open(repository("repo"), "a.txt");
        // Customize is opened by its action id and shows as a dialog like Preferences.
        final Window dialog = perform(ActionIds.customize);
        onEventThread(new Callable() {
            public Object call() {
                // findAll lists parents before their children, and in that order the second JList
                // holds the file popup menu's entries, whose first entry is Open.
                JList entries = (JList) findAll(dialog, JList.class).get(1);
                entries.setSelectedIndex(0);
                assertEquals(ActionIds.open, entries.getSelectedValue());
                button(dialog, "Remove").doClick();
                return null;
            }
        });
        ok(dialog);
        // Read back from ui.xml, the menu no longer holds Open.
        assertFalse(storedMenu().contains(ActionIds.open));
        // A window created after the change builds its file popup from the customized menu, so
        // Commit... is now the first item.
        final ProjectWindow second = (ProjectWindow) onEventThread(new Callable() {
            public Object call() {
                return ApplicationCore.getInstance().getWindowFactory().createWindow();
            }
        });
        try {
            JComponent popup = second.selectionModel.getTables().getFileTable().getComponentPopupMenu();
            assertEquals("Commit...", ((javax.swing.JMenuItem) popup.getComponent(0)).getText());
        } finally {
            // The extra window is disposed in finally, so a failed assertion doesn't leave it open
            // for later tests.
            onEventThread(new Callable() {
                public Object call() {
                    second.dispose();
                    return null;
                }
            });
        }
    }

    /**
     * A stored menu with a command that the menu can't hold is not taken: the menu has its
     * defaults.
     */
    @Test
    public void aStoredMenuWithAnUnknownCommandGivesTheDefaultMenu() throws Exception {
        // Written in the temporary folder, so the real settings directory is not touched.
        File file = new File(tmp.getRoot(), "ui.xml");
        UiSettings settings = new UiSettings(new ProjectMenu());
        settings.getFilePopupMenu().getEntries().add(ActionIds.push);
        settings.save(file);
        // Loaded with a fresh ProjectMenu; the entries must equal the defaults, not the stored
        // list with push added.
        UiSettings loaded = UiSettings.load(file, new HashSet(), new ProjectMenu());
        assertEquals(MenuFactory.createFilePopupMenu().getEntries(), loaded.getFilePopupMenu().getEntries());
    }

    /**
     * The configuration as the next start reads it.
     */
    private static RepoConfig stored() {
        // A fresh SettingsStore over the settings directory reads the config file again, so the
        // result reflects only what was written to disk.
        return (RepoConfig) new SettingsStore(new File(System.getProperty("norterex.settings.dir")))
                .load(RepoConfig.FILE_NAME, RepoConfig.createRegistry(), new RepoConfig());
    }

    private static List storedMenu() {
        // ui.xml is read from the settings directory as the next start would read it.
        return UiSettings.load(new File(System.getProperty("norterex.settings.dir"), "ui.xml"), new HashSet(), new ProjectMenu())
                .getFilePopupMenu().getEntries();
    }

    /**
     * Selects the page in the tree and returns it.
     */
    private static Container page(final Window dialog, final String title) {
        return (Container) onEventThread(new Callable() {
            public Object call() {
                JTree tree = (JTree) find(dialog, JTree.class);
                // Rows are expanded while the loop runs, and getRowCount grows as they open, so
                // nested pages become rows too.
                tree.expandPath(new javax.swing.tree.TreePath(tree.getModel().getRoot()));
                for (int row = 0; row < tree.getRowCount(); row++) {
                    tree.expandRow(row);
                }
                // Selects the row whose node text equals the title; if several rows match, the
                // last one stays selected.
                for (int row = 0; row < tree.getRowCount(); row++) {
                    if (title.equals(String.valueOf(tree.getPathForRow(row).getLastPathComponent()))) {
                        tree.setSelectionRow(row);
                    }
                }
                // The split pane's right side holds every page, and only the selected one is
                // visible, so the first visible child is the page just chosen.
                Container pages = (Container) ((JSplitPane) find(dialog, JSplitPane.class)).getRightComponent();
                for (Component page : pages.getComponents()) {
                    if (page.isVisible()) {
                        return page;
                    }
                }
                // fail throws, so the return below is never reached; the compiler still needs it.
                fail("No page " + title);
                return null;
            }
        });
    }

    /**
     * The text field of the label "label:".
     */
    private static JTextField field(Container page, String label) {
        // Searches every label on the page, at any depth, for the text "label:" and returns the
        // component that the label is set for.
        for (Object c : findAll(page, JLabel.class)) {
            if ((label + ":").equals(((JLabel) c).getText())) {
                return (JTextField) ((JLabel) c).getLabelFor();
            }
        }
        fail("No field " + label);
        return null;
    }

    private static void setText(final JTextField field, final String text) {
        onEventThread(new Callable() {
            public Object call() {
                field.setText(text);
                return null;
            }
        });
    }

    private static void pressOk(Window dialog) {
        // clickLater does not wait, because OK may open a modal message that would otherwise block
        // the test thread.
        clickLater(dialog, "OK");
    }

    /**
     * OK, and the dialog closes.
     */
    private static void ok(Window dialog) throws Exception {
        pressOk(dialog);
        awaitClosed(dialog);
        // the settings are written, and the windows told, right after the dialog closes
        Thread.sleep(200);
        // An empty task on the event thread returns only after the events posted before it have
        // run, which includes the writes that followed the sleep.
        onEventThread(new Callable() {
            public Object call() {
                return null;
            }
        });
    }

    private static void close(Window dialog, String button) throws Exception {
        clickLater(dialog, button);
        awaitClosed(dialog);
    }

    /**
     * The message of the question or error shown over the dialog, answered with the button.
     */
    private static String answerOver(Window over, String button) throws Exception {
        Window message = awaitDialog(over);
        // Reads the JOptionPane's message as a String, before the dialog is closed.
        String text = (String) ((JOptionPane) find(message, JOptionPane.class)).getMessage();
        close(message, button);
        return text;
    }

    private static void addTool(Container page, String add, String pattern, String command) throws Exception {
        clickLater(page, add);
        // The Add dialog belongs to the Preferences window, which is found as the window that
        // holds the page.
        Window dialog = awaitDialog(javax.swing.SwingUtilities.getWindowAncestor(page));
        setText(field(dialog, "File name pattern"), pattern);
        setText(field(dialog, "Command"), command);
        close(dialog, "OK");
    }

    private static void awaitClosed(Window dialog) throws Exception {
        // Polls every 50 ms for up to 20 seconds; if the dialog still shows at the end, the
        // assertion fails.
        long end = System.currentTimeMillis() + 20000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse("The dialog stays open", dialog.isShowing());
    }

    /**
     * Collects matches depth-first, each parent before its children, so callers can pick one by
     * its position.
     */
    private static List findAll(Container container, Class type) {
        List found = new java.util.ArrayList();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(c);
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type));
            }
        }
        return found;
    }
}
