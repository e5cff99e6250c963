/*
 * Drives the project window's Clone wizard through its Swing components from the test thread. Each
 * test performs projectClone, fills in a local folder or a URL, and most finish through cloneInto,
 * which presses Next, picks the target folder, confirms opening it and waits until the project
 * window shows it. A clone is checked by comparing git rev-parse HEAD of source and clone. Tests
 * that need a server start one on port 0, so any free port is taken, and stop it in finally; the
 * hosting tests also point ProjectListClient.API_PROPERTY at it and clear it and the account user
 * name afterwards so later tests see no leftover settings. The message and answer helpers poll
 * every window for the showing option pane they need.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import hosting.HostingServer;

/**
 * Clone from the project window: a local repository, a checked URL, a password kept when asked, a
 * Subversion repository and a repository of the user's account on the hosting service (its stand-in
 * on this machine).
 */
public class CloneTest extends WindowTestSupport {
    @Test
    public void aLocalRepositoryIsClonedIntoANewFolderAndOpened() throws Exception {
        final File origin = repository("origin");
        final Window wizard = perform(ActionIds.projectClone);
        // Swing components are read and changed only inside onEventThread.
        onEventThread(new Callable() {
            public Object call() {
                // The local option shows a directory field, which is the text field found inside
                // the component named by the directory label.
                button(wizard, CloneTexts.getLocalOptionLabel()).doClick();
                ((JTextField) find((Container) named(wizard, CloneTexts.getDirectoryLabel()), JTextField.class)).setText(origin.getPath());
                return null;
            }
        });
        File into = cloneInto(wizard, "clone");
        // Equal HEADs show the clone holds the origin's latest commit.
        assertEquals(git(origin, "rev-parse", "HEAD"), git(into, "rev-parse", "HEAD"));
    }

    @Test
    public void aWrongUrlIsRefusedBeforeCloning() throws Exception {
        Window wizard = perform(ActionIds.projectClone);
        // next queues the click, so the test thread is free to wait for the message dialog the URL
        // check opens.
        next(wizard, "no url");
        assertEquals(CloneTexts.getInvalidUrlTitle() + "\n\n" + CloneTexts.getInvalidUrlMessage(), message());
        // An existing but empty folder passes the URL form check, so this time the refusal comes
        // from git itself.
        next(wizard, "file://" + tmp.newFolder("empty").getPath());
        String message = message();
        assertTrue(message, message.contains("does not appear to be a git repository"));
        // After a refusal the wizard stays open for another URL.
        assertTrue(wizard.isShowing());
        click(wizard, DialogTexts.getCancelLabel());
    }

    @Test
    public void aPasswordStoredWhenAskedAnswersGitTheNextTime() throws Exception {
        final File bare = new File(tmp.getRoot(), "bare.git");
        // A bare copy of a fresh repository is what the HTTP handler serves.
        git(repository("origin"), "clone", "-q", "--bare", ".", bare.getPath());
        // Writes the index files git's plain HTTP transport reads, so the handler only has to
        // return files as they are.
        git(bare, "update-server-info");
        // the repository over HTTP for the user ann with the password secret
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The only Authorization header the handler accepts.
                String auth = "Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes(StandardCharsets.UTF_8));
                // The request path is looked up as a file inside the bare repository.
                File file = new File(bare, exchange.getRequestURI().getPath());
                boolean known = auth.equals(exchange.getRequestHeaders().getFirst("Authorization"));
                // A body is sent only to an authorized request for a file that exists.
                byte[] body = known && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                // The Basic challenge is sent on every reply; on a 401 it is what makes git ask
                // for a user and password.
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"git\"");
                // 401 without the right credentials, 200 for an existing file, 404 otherwise; a
                // length of -1 tells HttpServer that no body follows.
                exchange.sendResponseHeaders(!known ? 401 : file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            Window wizard = perform(ActionIds.projectClone);
            // The trailing slash makes every request path resolve from the bare repository's root.
            next(wizard, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // the URL check asks; the clone itself is answered from the store
            answer("ann");
            answer("secret");
            File into = cloneInto(wizard, "clone");
            assertEquals(git(bare, "rev-parse", "HEAD"), git(into, "rev-parse", "HEAD"));
        } finally {
            // A delay of 0 stops the server at once.
            server.stop(0);
        }
    }

    @Test
    public void aSubversionRepositoryIsClonedWithGitSvn() throws Exception {
        File svn = new File(tmp.getRoot(), "svn");
        run(tmp.getRoot(), "svnadmin", "create", svn.getPath());
        File work = tmp.newFolder("work");
        write(work, "a.txt", "a\n");
        // Imports the work folder as one revision with the message "First" and the file a.txt.
        run(work, "svn", "import", "-q", "-m", "First", ".", "file://" + svn.getPath());
        Window wizard = perform(ActionIds.projectClone);
        // Only the URL is set here; cloneInto presses Next once it is enabled.
        setUrl(wizard, "file://" + svn.getPath());
        File into = cloneInto(wizard, "clone");
        assertEquals("First", git(into, "log", "-1", "--format=%s"));
        // git svn records the source URL under svn-remote.svn.url, so this shows the clone went
        // through git svn.
        assertEquals("file://" + svn.getPath(), git(into, "config", "svn-remote.svn.url"));
        assertTrue(new File(into, "a.txt").isFile());
    }

    @Test
    public void aRepositoryOfTheUsersHostingAccountIsChosenAndCloned() throws Exception {
        // Creates hosting/alice and keeps hosting, the folder the server is started on.
        File root = tmp.newFolder("hosting", "alice").getParentFile();
        File project = new File(root, "alice/tool");
        // The repository becomes the project named tool inside the account's folder.
        assertTrue(repository("tool").renameTo(project));
        // The description file inside .git supplies the text the list shows in its second column.
        write(new File(project, ".git"), "description", "The tool\n");
        // Sets the user name and token in the application's shared configuration.
        GithubSettings github = account("alice");
        HttpServer server = HostingServer.start(root, 0);
        // Makes ProjectListClient send its requests to the local server.
        System.setProperty(ProjectListClient.API_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            final Window wizard = perform(ActionIds.projectClone);
            // The click is queued because it opens a dialog, and the test thread must stay free to
            // wait for it.
            clickLater(wizard, "GitHub...");
            final Window list = awaitDialog("GitHub Repositories");
            final JTable table = (JTable) find(list, JTable.class);
            // The first row is selected once the list has loaded, so this waits for it before
            // reading the rows.
            await(new Callable() {
                public Object call() {
                    return Boolean.valueOf(table.getSelectedRow() == 0);
                }
            });
            onEventThread(new Callable() {
                public Object call() {
                    // The renderer texts of row 0: the project name in column 0, its description
                    // in column 1.
                    assertEquals("tool", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getText());
                    assertEquals("The tool", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText());
                    // OK hands the selected repository back to the wizard.
                    button(list, "OK").doClick();
                    return null;
                }
            });
            File into = cloneInto(wizard, "clone");
            assertEquals(git(project, "rev-parse", "HEAD"), git(into, "rev-parse", "HEAD"));
        } finally {
            // Undoes the server, the property and the account name so later tests see none of
            // them.
            server.stop(0);
            System.clearProperty(ProjectListClient.API_PROPERTY);
            github.setUserName(null);
        }
    }

    @Test
    public void anUnknownUserOfTheHostingServiceIsReported() throws Exception {
        // The user has no folder under the empty hosting root, so listing that user's projects
        // fails.
        GithubSettings github = account("bob");
        HttpServer server = HostingServer.start(tmp.newFolder("hosting"), 0);
        System.setProperty(ProjectListClient.API_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Window wizard = perform(ActionIds.projectClone);
            clickLater(wizard, "GitHub...");
            // The error message has to be closed before the list dialog can be cancelled.
            assertTrue(message().startsWith("Failed to list user projects."));
            click(awaitDialog("GitHub Repositories"), DialogTexts.getCancelLabel());
            click(wizard, DialogTexts.getCancelLabel());
        } finally {
            server.stop(0);
            System.clearProperty(ProjectListClient.API_PROPERTY);
            github.setUserName(null);
        }
    }

    /**
     * Answers git's question shown with the text, which is stored.
     */
    private static void answer(final String text) throws Exception {
        // Polls for a showing dialog whose option pane has a Store button, which picks out git's
        // credential question from plain messages.
        final JOptionPane pane = (JOptionPane) await(new Callable() {
            public Object call() {
                for (Window w : Window.getWindows()) {
                    // A window counts only if it is a showing JDialog; then its option pane is
                    // searched for.
                    Component pane = w instanceof JDialog && w.isShowing() ? find((Container) w, JOptionPane.class) : null;
                    if (pane != null && button((Container) pane, "Store") != null) {
                        return pane;
                    }
                }
                return null;
            }
        });
        onEventThread(new Callable() {
            public Object call() {
                ((JTextField) find(pane, JTextField.class)).setText(text);
                button(pane, "Store").doClick();
                button(pane, "OK").doClick();
                return null;
            }
        });
    }

    /**
     * Changes the application's shared settings; every caller resets the user name in finally.
     */
    private static GithubSettings account(String user) {
        GithubSettings github = ApplicationCore.getInstance().getServices().getConfig().getGithub();
        github.setUserName(user);
        github.setApiToken("token");
        return github;
    }

    /**
     * Next on the wizard, the folder chosen to clone into, and the new working tree opened.
     */
    private File cloneInto(final Window wizard, String name) throws Exception {
        // The target is a folder under the temporary root that does not exist yet.
        final File into = new File(tmp.getRoot(), name);
        // Next may stay disabled for a while, so the click waits until it is enabled.
        await(new Callable() {
            public Object call() {
                return Boolean.valueOf(button(wizard, "Next").isEnabled());
            }
        });
        click(wizard, "Next");
        final Window chooser = awaitDialog("Clone Into");
        onEventThread(new Callable() {
            public Object call() {
                JFileChooser fileChooser = (JFileChooser) find(chooser, JFileChooser.class);
                // Selecting the file and approving it closes the chooser as if the user had
                // confirmed it.
                fileChooser.setSelectedFile(into);
                fileChooser.approveSelection();
                return null;
            }
        });
        // Confirms opening the new working tree in the project window.
        click(awaitDialog("Open Working Tree"), "Open");
        // Done only when the project's roots are exactly the clone folder.
        await(new Callable() {
            public Object call() {
                Project project = window.getProject();
                return Boolean.valueOf(project != null && project.getRoot().getDirectories().equals(Collections.singletonList(into)));
            }
        });
        return into;
    }

    /**
     * Sets the URL, then queues the Next click so a dialog it opens doesn't block the test thread.
     */
    private static void next(Window wizard, String url) {
        setUrl(wizard, url);
        clickLater(wizard, "Next");
    }

    private static void setUrl(final Window wizard, final String url) {
        onEventThread(new Callable() {
            public Object call() {
                // The URL box is editable, so the text goes into its editor component.
                JComboBox box = (JComboBox) named(wizard, CloneTexts.getUrlLabel());
                ((JTextComponent) box.getEditor().getEditorComponent()).setText(url);
                return null;
            }
        });
    }

    /**
     * The text of the message shown, which is closed with OK.
     */
    private static String message() throws Exception {
        // Only panes of DEFAULT_OPTION type match, so the credential question and other option
        // types are skipped.
        final JOptionPane pane = (JOptionPane) await(new Callable() {
            public Object call() {
                for (Window w : Window.getWindows()) {
                    Component pane = w instanceof JDialog && w.isShowing() ? find((Container) w, JOptionPane.class) : null;
                    if (pane != null && ((JOptionPane) pane).getOptionType() == JOptionPane.DEFAULT_OPTION) {
                        return pane;
                    }
                }
                return null;
            }
        });
        return (String) onEventThread(new Callable() {
            public Object call() {
                // The message is read before OK closes the pane; String.valueOf turns a non-text
                // message into text as well.
                String text = String.valueOf(pane.getMessage());
                button(pane, "OK").doClick();
                return text;
            }
        });
    }

    private static void run(File dir, String... command) throws Exception {
        // Error output is merged into standard output, and all of it is read before waitFor, so a
        // full pipe cannot stall the process; the text becomes the assertion message.
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
    }
}
