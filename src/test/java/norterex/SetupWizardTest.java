/*
 * Runs the real program on an empty settings folder and walks the first-start wizard by clicking
 * its buttons. Before each test the settings-folder system property is pointed at a temporary
 * folder and the wizard window is found. After each test every window is disposed and the earlier
 * folder and ApplicationCore are restored. Pages are recognised by the first labeled JLabel
 * showing, and the git report by the first showing text area. The no-git case runs main in a child
 * JVM whose PATH contains only an empty folder.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The setup wizard of a first start: the program started on an empty settings folder, the pages
 * gone through as a user does.
 */
public class SetupWizardTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String settingsDir;
    private File settings;
    private SetupFrame wizard;

    @Before
    public void startWithoutSettings() throws Exception {
        // The previous value is saved here so that restoreSettings can put it back.
        settingsDir = System.getProperty("norterex.settings.dir");
        settings = tmp.newFolder("settings");
        // An empty folder makes Launcher treat this as a first start and show the wizard.
        System.setProperty("norterex.settings.dir", settings.getPath());
        wizard = start();
    }

    @After
    public void restoreSettings() throws Exception {
        // Windows are disposed on the event thread, and MainWindow.instance is cleared so the next
        // test starts without a main window.
        WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                wizard.dispose();
                if (MainWindow.instance != null) {
                    MainWindow.instance.dispose();
                    MainWindow.instance = null;
                }
                return null;
            }
        });
        System.setProperty("norterex.settings.dir", settingsDir);
        // Restarts the core on the original folder so that later tests see their usual settings.
        ApplicationCore.start(new File(settingsDir));
    }

    @Test
    public void finishingStoresTheChoicesAndOpensTheMainWindow() throws Exception {
        assertEquals("NorteRex Setup", wizard.getTitle());
        assertEquals("Welcome", page(wizard));
        next(wizard, "Type of Usage");
        next(wizard, "Git");
        // Waits until the git lookup has finished before going on.
        awaitReport(wizard);
        next(wizard, "Accounts");
        // git was found, so the confirmation page is left out
        next(wizard, "Summary");
        next(wizard, "What's New");
        next(wizard, "Complete");
        finish(wizard);
        RepoConfig stored = stored();
        assertEquals("commercial", stored.getGeneral().getUsageType());
        assertEquals(gitOnPath(), stored.getBackendSettings().getGitExecutable());
        // After Finish the settings exist, so showOnFirstStart must no longer show the wizard.
        assertEquals(Boolean.FALSE, WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                return Boolean.valueOf(SetupFrame.showOnFirstStart(null));
            }
        }));
    }

    /**
     * The usage type is kept, but a setup cancelled after that page shows again at the next start.
     */
    @Test
    public void reachingTheGitPageSavesTheUsageType() throws Exception {
        next(wizard, "Type of Usage");
        click(wizard, "Non-commercial use");
        // Nothing is written while the wizard is on the usage page.
        assertFalse(new File(settings, RepoConfig.FILE_NAME).exists());
        next(wizard, "Git");
        assertEquals("non-commercial", stored().getGeneral().getUsageType());
        click(wizard, DialogTexts.getCancelLabel());
        // start() fails unless the wizard shows again, which it must do after a cancelled setup,
        // while the saved usage type stays as it was.
        wizard = start();
        assertEquals("non-commercial", stored().getGeneral().getUsageType());
    }

    @Test
    public void theGitPageReportsTheGitFoundOnThePath() throws Exception {
        next(wizard, "Type of Usage");
        next(wizard, "Git");
        String version = WindowTestSupport.git(tmp.getRoot(), "--version");
        // The report reads "Found <git --version output>: <path of the first git on PATH>".
        assertEquals("Found " + version + ": " + gitOnPath(), awaitReport(wizard));
    }

    @Test
    public void withoutGitOnThePathTheWizardSaysSo() throws Exception {
        File empty = tmp.newFolder("empty");
        // A child JVM is needed because a running JVM cannot change its own PATH. It runs this
        // class's main with the same classpath and a settings folder of its own.
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Dnorterex.settings.dir=" + tmp.newFolder("other"), SetupWizardTest.class.getName());
        builder.environment().put("PATH", empty.getPath());
        File output = tmp.newFile("output");
        Process process = builder.redirectErrorStream(true).redirectOutput(output).start();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
        // The captured output is used as the failure message.
        assertEquals(out, 0, process.exitValue());
        // Without git, the page after Accounts is "No Git Installation", the confirmation page
        // that the found-git case skips.
        assertTrue(out, out.endsWith("No Git installation was found on the PATH.\nNo Git Installation\n"));
    }

    /**
     * The program without git on the PATH: prints the report of the Git page and the title of the
     * page after the Accounts page.
     */
    public static void main(String[] args) {
        // System.exit ends the child explicitly, since the open wizard window would otherwise keep
        // the JVM running; exit code 1 together with the stack trace marks failure for the parent
        // test.
        try {
            SetupFrame wizard = start();
            next(wizard, "Type of Usage");
            next(wizard, "Git");
            System.out.println(awaitReport(wizard));
            next(wizard, "Accounts");
            click(wizard, "Next >");
            System.out.println(page(wizard));
            System.exit(0);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    @Test
    public void anIncompleteGithubAccountKeepsThePageAndAFullOneIsStored() throws Exception {
        next(wizard, "Type of Usage");
        next(wizard, "Git");
        awaitReport(wizard);
        next(wizard, "Accounts");
        click(wizard, "I have a github account");
        // Clicked later, not inside onEventThread, because the click opens an error dialog that
        // the test must then be free to find and close.
        UiThread.invokeLater(new Runnable() {
            public void run() {
                WindowTestSupport.button(wizard, "Next >").doClick();
            }
        });
        final JDialog error = (JDialog) WindowTestSupport.awaitDialog();
        WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                String message = (String) ((JOptionPane) WindowTestSupport.find(error, JOptionPane.class)).getMessage();
                assertTrue(message, message.startsWith("Please enter your user name from your github account."));
                error.dispose();
                return null;
            }
        });
        // The error keeps the wizard on the Accounts page.
        assertEquals("Accounts", page(wizard));
        WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                // In tree order the first showing field takes the user name and the second takes
                // the token.
                List fields = showing(wizard, JTextField.class);
                ((JTextField) fields.get(0)).setText("octo");
                ((JTextField) fields.get(1)).setText("token");
                return null;
            }
        });
        next(wizard, "Summary");
        next(wizard, "What's New");
        next(wizard, "Complete");
        finish(wizard);
        assertEquals("octo", stored().getGithub().getUserName());
        assertEquals("token", stored().getGithub().getApiToken());
    }

    @Test
    public void cancelOpensNoMainWindow() throws Exception {
        click(wizard, DialogTexts.getCancelLabel());
        // Gives a main window half a second to appear if cancelling were to open one.
        Thread.sleep(500);
        assertNull(MainWindow.instance);
        assertFalse(wizard.isDisplayable());
    }

    private static SetupFrame start() throws Exception {
        // Launcher.main returns while the wizard opens, so showing windows are polled every 50 ms
        // for up to 20 seconds.
        Launcher.main(new String[0]);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof SetupFrame && w.isShowing()) {
                    return (SetupFrame) w;
                }
            }
            Thread.sleep(50);
        }
        // fail throws, so the return of null is never reached.
        fail("no setup wizard");
        return null;
    }

    /**
     * Finishes the wizard and waits for the main window it opens once the choices are written.
     */
    private static void finish(Window wizard) throws Exception {
        click(wizard, "Finish");
        long end = System.currentTimeMillis() + 20000;
        // MainWindow.instance stays null or hidden until the choices are written, so the loop
        // polls for up to 20 seconds.
        while (!isShowing(MainWindow.instance) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(isShowing(MainWindow.instance));
    }

    /**
     * The settings as written; read on the event thread, where the program writes them.
     */
    private RepoConfig stored() {
        return (RepoConfig) WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                // A new store reads the file as it is now; a new RepoConfig is the fallback.
                return new SettingsStore(settings).load(RepoConfig.FILE_NAME, RepoConfig.createRegistry(), new RepoConfig());
            }
        });
    }

    private static String gitOnPath() {
        // Returns the first PATH folder's executable named git, or null when there is none, which
        // is the case the child JVM runs in.
        for (String folder : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(folder, "git").canExecute()) {
                return new File(folder, "git").getPath();
            }
        }
        return null;
    }

    private static void click(final Window window, final String text) {
        WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                AbstractButton button = WindowTestSupport.button(window, text);
                // doClick on a disabled button does nothing, so a disabled button fails here
                // instead of leaving the test on the wrong page.
                assertTrue(text + " is enabled", button.isEnabled());
                button.doClick();
                return null;
            }
        });
    }

    private static void next(Window window, String page) {
        click(window, "Next >");
        assertEquals(page, page(window));
    }

    /**
     * The title of the page shown.
     */
    private static String page(final Window window) {
        return (String) WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                // Empty labels are left out by showing, so the first label found is the page
                // title.
                return ((JLabel) showing(window, JLabel.class).get(0)).getText();
            }
        });
    }

    private static String awaitReport(final Window window) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            String report = (String) WindowTestSupport.onEventThread(new Callable() {
                public Object call() {
                    return ((JTextArea) showing(window, JTextArea.class).get(0)).getText();
                }
            });
            // The report starts with "Looking" while the search is still running; polling goes on
            // every 50 ms for up to 20 seconds.
            if (!report.startsWith("Looking")) {
                return report;
            }
            Thread.sleep(50);
        }
        fail("git lookup reports nothing");
        return null;
    }

    private static boolean isShowing(final Window window) {
        // null counts as not showing, and isShowing is read on the event thread.
        return window != null && ((Boolean) WindowTestSupport.onEventThread(new Callable() {
            public Object call() {
                return Boolean.valueOf(window.isShowing());
            }
        })).booleanValue();
    }

    /**
     * The showing components of the type, in the order of the component tree; labels with a text.
     */
    private static List showing(Container container, Class type) {
        // Depth first, with a parent before its children, and only into subtrees that are showing;
        // labels with empty text are skipped even when they match the type.
        List found = new ArrayList();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && c.isShowing() && !(c instanceof JLabel && StringUtil.isEmpty(((JLabel) c).getText()))) {
                found.add(c);
            }
            if (c instanceof Container && c.isShowing()) {
                found.addAll(showing((Container) c, type));
            }
        }
        return found;
    }
}
