/*
 * Exercises the version check chosen from the Help menu, the automatic check at launch, the
 * support mail and the upgrade notes shown for a newer release. Version-check tests write a
 * properties file, serve it from a local VersionServer and point the norterex.versionCheck.url
 * property at it, then choose a Help item and read the dialog that follows. Contact Support is
 * observed through a shell script registered once per class as the mail command, which appends
 * each first argument it gets to a log file. Tests share system properties and the stored check
 * settings; resetCheck restores both after each test, and stored reloads the settings from disk to
 * see what was saved.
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
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import versionserver.VersionServer;

/**
 * Help > Check for New Version against the stand-in version server, the automatic check at the
 * start, and Help > Contact Support handing its mail to a stand-in mail command.
 */
public class NewVersionAndSupportTest extends WindowTestSupport {
    /**
     * Class-scoped because the script and its log must exist for every test once the property is
     * set.
     */
    @ClassRule
    public static TemporaryFolder mailFolder = new TemporaryFolder();

    /**
     * The current test's running server, or null once a test has stopped it, so resetCheck stops
     * it at most once.
     */
    private VersionServer server;

    /**
     * The mail command is named at the start, before the window builds its menus.
     */
    @BeforeClass
    public static void recordMails() throws Exception {
        File command = mailFolder.newFile("mail.sh");
        // The script appends its first argument, the mail URI, to mail.log beside it; running it
        // needs a POSIX shell.
        write(mailFolder.getRoot(), "mail.sh", "#!/bin/sh\necho \"$1\" >> " + new File(mailFolder.getRoot(), "mail.log").getPath() + "\n");
        // Made executable so the program can run the script directly as a command.
        command.setExecutable(true);
        System.setProperty("norterex.mail", command.getPath());
    }

    @AfterClass
    public static void forgetMailCommand() {
        System.clearProperty("norterex.mail");
    }

    @After
    public void resetCheck() throws Exception {
        // Null when the test never started a server or stopped it itself.
        if (server != null) {
            server.stop();
        }
        System.clearProperty("norterex.versionCheck.url");
        System.clearProperty("norterex.browser");
        // The settings are changed and flushed on the event thread, so the next test starts with
        // the automatic check on and no stored result.
        onEventThread(new Callable() {
            public Object call() {
                config().getCheckStatus().setAutomatic(true);
                config().getCheckStatus().setResult(CheckResult.NONE);
                ApplicationCore.getInstance().getServices().flush();
                return null;
            }
        });
    }

    @Test
    public void aNewVersionIsShownAndOpenInBrowserOpensItsDownloadPage() throws Exception {
        // browser supplies the log file that awaitContent later checks for the opened address.
        File log = browser();
        // type=MAJOR makes the dialog announce a major release, and details becomes its second
        // text line.
        serve("version=99.1", "majorVersion=99", "type=MAJOR", "details=A faster log view.",
                "url=http://www.vendor.example/download?os=linux");
        final Window dialog = clickHelp("Check for New Version");
        onEventThread(new Callable() {
            public Object call() {
                assertEquals("A new major release of NorteRex is available.\nA faster log view.\n", texts(dialog));
                // Runs of whitespace are collapsed because the HTML text may break lines anywhere.
                assertTrue(((JEditorPane) find(dialog, JEditorPane.class)).getText().replaceAll("\\s+", " ").contains("Download version 99.1"));
                // A check chosen from the menu offers no automatic-check box, unlike the one at
                // launch.
                assertNull(find(dialog, JCheckBox.class));
                button(dialog, "Open in Browser").doClick();
                return null;
            }
        });
        // The opened address is the served url with referrer and edition parameters appended.
        awaitContent(log, "http://www.vendor.example/download?os=linux&referrer=program&edition=NorteRex\n");
        click(dialog, "Close");
        // The outcome read back from disk must be NEW_VERSION.
        assertEquals(CheckResult.NEW_VERSION, stored().getCheckStatus().getResult());
    }

    @Test
    public void theRunningVersionIsUpToDate() throws Exception {
        // Serving the running version makes the check find nothing newer.
        serve("version=" + AppInfo.getInstance().getVersion(), "url=http://www.vendor.example/download");
        Window dialog = clickHelp("Check for New Version");
        assertEquals("You are using the latest version of NorteRex.", answer(dialog, "OK"));
    }

    @Test
    public void anUnreachableServerIsReported() throws Exception {
        serve("version=99.1", "url=http://www.vendor.example/download");
        // Stopping the server leaves the property pointing at a closed port, so the connection
        // fails; clearing the field keeps resetCheck from stopping it again.
        server.stop();
        server = null;
        Window dialog = clickHelp("Check for New Version");
        assertTrue(answer(dialog, "OK").startsWith("Could not connect to the version server.\n\n"));
    }

    @Test
    public void theCheckAtTheStartOffersToStopCheckingAutomatically() throws Exception {
        serve("version=99.1", "url=http://www.vendor.example/download");
        onEventThread(new Callable() {
            public Object call() {
                // Setup is marked finished before launching; the test then expects the launch to
                // raise the start check's dialog.
                config().getGeneral().setSetupFinished(true);
                new MainWindowLauncher().run();
                return null;
            }
        });
        try {
            final Window dialog = awaitDialog();
            onEventThread(new Callable() {
                public Object call() {
                    JCheckBox box = (JCheckBox) find(dialog, JCheckBox.class);
                    assertEquals(VersionCheckTexts.getAutoCheckLabel(), box.getText());
                    assertTrue(box.isSelected());
                    // Clicking the selected box unchecks it, asking to stop checking
                    // automatically.
                    box.doClick();
                    return null;
                }
            });
            click(dialog, "Close");
            // The choice reaches the stored settings some time after Close, so the file is polled
            // every 50 ms for up to 20 seconds.
            long end = System.currentTimeMillis() + 20000;
            while (stored().getCheckStatus().isAutomatic() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertFalse(stored().getCheckStatus().isAutomatic());
        }
        finally {
            onEventThread(new Callable() {
                public Object call() {
                    // The launched window is disposed even when an assertion fails, so it does not
                    // outlive the test.
                    MainWindow.instance.dispose();
                    return null;
                }
            });
        }
    }

    @Test
    public void contactSupportHandsTheMailClientAddressSubjectAndBody() throws Exception {
        File log = new File(mailFolder.getRoot(), "mail.log");
        // No dialog follows this item, so the test waits on the mail log instead.
        clickHelpLater("Contact Support...");
        long end = System.currentTimeMillis() + 20000;
        while (log.length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // trim drops the newline that echo appends before the text is parsed as a URI.
        URI uri = new URI(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).trim());
        assertEquals("mailto", uri.getScheme());
        // The body lists this JVM's os and java runtime properties, one name and value a line;
        // norterex.home appears as null.
        assertEquals("feedback@mail.example?SUBJECT=Feedback to NorteRex " + AppInfo.getInstance().getVersion()
                + "&BODY=System Details\nos.name: " + System.getProperty("os.name") + "\nos.version: " + System.getProperty("os.version")
                + "\njava.runtime.name: " + System.getProperty("java.runtime.name") + "\njava.runtime.version: "
                + System.getProperty("java.runtime.version") + "\nnorterex.home: null\n", uri.getSchemeSpecificPart());
    }

    @Test
    public void versionsCompareByTheirNumbers() {
        // Parts compare as numbers: 10 is greater than 9, though as text 1.10 sorts before 1.9;
        // 2.0 is not newer than 2.0.0.
        assertTrue(UpdateCheck.isNewer("1.10", "1.9"));
        assertFalse(UpdateCheck.isNewer("1.9", "1.10"));
        assertFalse(UpdateCheck.isNewer("2.0", "2.0.0"));
    }

    @Test
    public void aMajorVersionIsFreeOnlyWhenReleasedWithinTheUpgradePeriod() throws Exception {
        // A period ending the day before the release has expired, one ending on the release day
        // still covers it, and a release within the current major version is free either way.
        assertEquals("Note that this is a major new version, but your free upgrade period has already expired. You are welcome to "
                + "evaluate the new version for free. If you like it, you may purchase an update license for a reduced price.",
                note("99", "2024-05-31"));
        assertEquals("You may upgrade to this major new version for *free* because it has been released within your free upgrade period.",
                note("99", "2024-06-01"));
        assertEquals("You may upgrade to this new version for free.",
                note(new VersionInfo(new Product()).getCurrentMajorVersion(), "2024-05-31"));
    }

    /**
     * The note of an upgrade to the major version released 2024-06-01, for an upgrade period that
     * ends on the day.
     */
    private String note(String major, String periodEnd) throws Exception {
        // The properties come from an in-memory stream, so no server is involved.
        final UpgradeInfo info = new UpgradeInfo(new ByteArrayInputStream(("version=99.1\nmajorVersion=" + major
                + "\nreleaseDate=2024-06-01\nurl=http://www.vendor.example/download\n").getBytes(StandardCharsets.UTF_8)));
        // The period end is parsed as midnight at the start of that day in the default time zone.
        final java.util.Date end = new SimpleDateFormat("yyyy-MM-dd").parse(periodEnd);
        String texts = (String) onEventThread(new Callable() {
            public Object call() {
                // The panel is built on the event thread, and texts collects the text areas of its
                // content.
                UpgradePanel panel = new UpgradePanel(new VersionInfo(new Product()), false, info, end, "NorteRex", window.getTaskContext());
                return texts(panel.createContent());
            }
        });
        // Drops the first line, the announcement, and the trailing newline: "header\nnote\n"
        // becomes "note".
        return texts.substring(texts.indexOf('\n') + 1).trim();
    }

    private void serve(String... lines) throws Exception {
        File file = tmp.newFile("version.properties");
        write(file.getParentFile(), file.getName(), String.join("\n", lines) + "\n");
        // Port 0 lets the server pick a free port; the URL is built from the port it reports.
        server = new VersionServer(file, 0);
        System.setProperty("norterex.versionCheck.url", "http://localhost:" + server.getPort() + "/version");
    }

    private Window clickHelp(String item) throws Exception {
        // The item runs later on the event thread, so the test thread stays free to wait for the
        // dialog it opens, which a modal dialog would otherwise block.
        clickHelpLater(item);
        return awaitDialog();
    }

    /**
     * Chooses the item of the window's Help menu as a user does.
     */
    private void clickHelpLater(final String item) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                JMenuBar bar = window.getJMenuBar();
                for (int i = 0; i < bar.getMenuCount(); i++) {
                    JMenu menu = bar.getMenu(i);
                    // The inner loop runs only for the menu titled Help; every other menu is
                    // passed over.
                    for (int j = 0; "Help".equals(menu.getText()) && j < menu.getItemCount(); j++) {
                        // getItem gives null for a separator, so those positions are skipped.
                        if (menu.getItem(j) != null && item.equals(menu.getItem(j).getText())) {
                            menu.getItem(j).doClick();
                            return;
                        }
                    }
                }
                // Reached only when no Help item has the text; the failure is raised on the event
                // thread.
                fail("No " + item + " in the Help menu");
            }
        });
    }

    /**
     * The texts of the text blocks, one a line.
     */
    private static String texts(Container container) {
        StringBuilder texts = new StringBuilder();
        // Walks the tree depth-first in component order; each text area adds its text and a
        // newline, and its own children are not searched.
        for (Component c : container.getComponents()) {
            if (c instanceof JTextArea) {
                texts.append(((JTextArea) c).getText()).append('\n');
            }
            else if (c instanceof Container) {
                texts.append(texts((Container) c));
            }
        }
        return texts.toString();
    }

    /**
     * The configuration as the next start reads it, read on the event thread, which writes it.
     */
    private static RepoConfig stored() {
        return (RepoConfig) onEventThread(new Callable() {
            public Object call() {
                // A new SettingsStore over the settings folder reads the file as saved, not the
                // window's settings in memory.
                return new SettingsStore(new File(System.getProperty("norterex.settings.dir")))
                        .load(RepoConfig.FILE_NAME, RepoConfig.createRegistry(), new RepoConfig());
            }
        });
    }
}
