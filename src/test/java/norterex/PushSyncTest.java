/*
 * Drives the project window's Push and Sync dialogs against real git repositories built in the
 * temporary folder, then checks the outcome by running git on the remote and the local clone. Each
 * test prepares repositories with the inherited helpers, opens a file of the repository, clicks
 * through the dialog, and waits with awaitIdle or for a result dialog before asserting. Swing
 * components are only read or changed inside onEventThread. The password test puts a local HTTP
 * server in front of git so that the credentials typed into the window can be seen where they
 * arrive.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Push, Sync and the password prompt of the project window, on repositories in a temporary folder.
 */
public class PushSyncTest extends WindowTestSupport {
    /**
     * Pushes a branch that has no upstream yet with the tracking option checked; the branch's
     * remote and merge settings must then match what a tracking push writes into the config.
     */
    @Test
    public void pushSendsTheCurrentBranchAndConfiguresTrackingWhenAsked() throws Exception {
        File remote = tmp.newFolder("remote.git");
        git(remote, "init", "-q", "--bare");
        File repo = repository("repo");
        git(repo, "remote", "add", "origin", remote.getPath());
        String branch = git(repo, "symbolic-ref", "--short", "HEAD");
        open(repo, "a.txt");
        push("Configure tracking of the remote branch");
        awaitIdle();
        // The remote branch tip must carry the subject "first", the commit the repository helper
        // starts from.
        assertEquals("first", git(remote, "log", "-1", "--format=%s", branch));
        assertEquals("origin", git(repo, "config", "branch." + branch + ".remote"));
        assertEquals("refs/heads/" + branch, git(repo, "config", "branch." + branch + ".merge"));
    }

    /**
     * The clone already tracks origin; picking the second combo entry sends the push to backup,
     * and ticking the tracking option must still leave branch.<name>.remote at origin.
     */
    @Test
    public void trackingKeepsAnUpstreamTheBranchHas() throws Exception {
        File remote = tmp.newFolder("backup.git");
        git(remote, "init", "-q", "--bare");
        clonedPair();
        File repo = new File(tmp.getRoot(), "repo");
        git(repo, "remote", "add", "backup", remote.getPath());
        String branch = git(repo, "symbolic-ref", "--short", "HEAD");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.push);
        // The combo box is changed on the event thread, the only thread where the test touches
        // Swing components.
        onEventThread(new Callable() {
            public Object call() {
                ((JComboBox) find(dialog, JComboBox.class)).setSelectedIndex(1);
                return null;
            }
        });
        click(dialog, "Configure tracking of the remote branch");
        click(dialog, "Push");
        awaitIdle();
        assertEquals("first", git(remote, "log", "-1", "--format=%s", branch));
        assertEquals("origin", git(repo, "config", "branch." + branch + ".remote"));
    }

    /**
     * Pushing as git is configured pushes the branch to its upstream, and the choice is kept.
     */
    @Test
    public void pushAsConfiguredIsKept() throws Exception {
        // The push settings are the shared application configuration object, so the finally block
        // puts the default back for the other tests.
        File remote = clonedPair();
        File repo = new File(tmp.getRoot(), "repo");
        commit(repo, "c.txt");
        open(repo, "a.txt");
        PushSettings settings = ApplicationCore.getInstance().getServices().getConfig().getPushSettings();
        try {
            push("Push as configured in git");
            awaitIdle();
            assertEquals("Add c.txt", git(remote, "log", "-1", "--format=%s"));
            // Choosing "Push as configured in git" must be written back into the settings as
            // false.
            assertFalse(settings.isPushCurrentBranch());
        } finally {
            settings.setPushCurrentBranch(true);
        }
    }

    /**
     * Another clone pushes first, so the local commit no longer builds on the remote tip and git
     * refuses the push; the remote must still end at "Add b.txt".
     */
    @Test
    public void aDivergedBranchIsReportedAsRejected() throws Exception {
        File remote = clonedPair();
        commit(new File(tmp.getRoot(), "other"), "b.txt");
        git(new File(tmp.getRoot(), "other"), "push", "-q");
        File repo = new File(tmp.getRoot(), "repo");
        commit(repo, "c.txt");
        open(repo, "a.txt");
        // Passing null keeps the dialog's default options.
        push(null);
        String message = message("Git operation failed");
        assertTrue(message, message.contains("[rejected]") && message.contains("(fetch first)"));
        assertEquals("Add b.txt", git(remote, "log", "-1", "--format=%s"));
    }

    /**
     * Sync has to pull the other clone's b.txt and then push c.txt. As a result the two HEADs are
     * equal and the remote history holds both commits.
     */
    @Test
    public void syncPullsThenPushes() throws Exception {
        File remote = clonedPair();
        File other = new File(tmp.getRoot(), "other");
        commit(other, "b.txt");
        git(other, "push", "-q");
        File repo = new File(tmp.getRoot(), "repo");
        commit(repo, "c.txt");
        open(repo, "a.txt");
        final Window dialog = perform(ActionIds.sync);
        click(dialog, "Sync");
        awaitIdle();
        assertTrue(new File(repo, "b.txt").isFile());
        assertEquals(git(repo, "rev-parse", "HEAD"), git(remote, "rev-parse", "HEAD"));
        assertTrue(git(remote, "log", "--format=%s").contains("Add c.txt"));
    }

    /**
     * Git asks the window for the password of an http remote; the server gets what the user
     * typed. A cancelled prompt stops git before it sends anything.
     */
    @Test
    public void aRemoteAsksForThePasswordInTheWindow() throws Exception {
        // Records only the decoded "user:password" pairs of requests that came with a password.
        final List logins = new ArrayList();
        // Port 0 lets the system choose a free port on the loopback address; the URL reads it back
        // from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                // substring(6) removes the "Basic " scheme before Base64 decoding; a request with
                // no header counts as ":", which is a login without a password.
                String login = header != null ? new String(Base64.getDecoder().decode(header.substring(6)), "UTF-8") : ":";
                // git tries the user of the URL without a password first
                boolean withPassword = !login.endsWith(":");
                if (withPassword) {
                    logins.add(login);
                }
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"git\"");
                // 401 makes git ask for credentials, which brings up the window's prompt; 403
                // turns away the typed password, so the push fails and shows the error dialog
                // without asking again.
                exchange.sendResponseHeaders(withPassword ? 403 : 401, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            File repo = repository("repo");
            git(repo, "remote", "add", "origin", "http://user@127.0.0.1:" + server.getAddress().getPort() + "/r.git");
            open(repo, "a.txt");
            push(null);
            answerPassword("secret", "OK");
            // The error dialog has to be closed before the next push.
            message("Git operation failed");
            // The prompt was answered once, so exactly one login arrives, built from the URL's
            // user and the typed password.
            assertEquals("[user:secret]", logins.toString());
            awaitIdle();
            push(null);
            answerPassword("wrong", "Cancel");
            String message = message("Git operation failed");
            // After Cancel, git reports that it could not read the password, and the count staying
            // at 1 shows that no second login was sent.
            assertTrue(message, message.contains("could not read Password"));
            assertEquals(1, logins.size());
        } finally {
            server.stop(0);
        }
    }

    /**
     * A bare remote with the repository's first commit, cloned as repo and other.
     */
    private File clonedPair() throws Exception {
        // repository("first") gives the commit, a bare clone of it becomes the remote, and repo
        // and other both clone that bare remote, so both track origin. identify is applied to each
        // clone before the tests commit in it.
        File first = repository("first");
        git(tmp.getRoot(), "clone", "-q", "--bare", first.getPath(), "remote.git");
        git(tmp.getRoot(), "clone", "-q", "remote.git", "repo");
        git(tmp.getRoot(), "clone", "-q", "remote.git", "other");
        identify(new File(tmp.getRoot(), "repo"));
        identify(new File(tmp.getRoot(), "other"));
        return new File(tmp.getRoot(), "remote.git");
    }

    private void commit(File repo, String file) throws Exception {
        write(repo, file, file + "\n");
        git(repo, "add", file);
        git(repo, "commit", "-q", "-m", "Add " + file);
    }

    /**
     * Performs Push, chooses the option, if any, and pushes.
     */
    private void push(String option) throws Exception {
        // The option is a checkbox or radio text clicked before Push; with null the dialog's
        // defaults are used.
        Window dialog = perform(ActionIds.push);
        if (option != null) {
            click(dialog, option);
        }
        click(dialog, "Push");
    }

    private void answerPassword(final String password, String button) throws Exception {
        // Waits for the dialog titled "Authentication", types the password on the event thread,
        // and then clicks OK or Cancel.
        final Window dialog = awaitDialog("Authentication");
        onEventThread(new Callable() {
            public Object call() {
                ((JPasswordField) find(dialog, JPasswordField.class)).setText(password);
                return null;
            }
        });
        click(dialog, button);
    }

    /**
     * The message of the dialog with the title, closed.
     */
    private String message(String title) throws Exception {
        final Window dialog = awaitDialog(title);
        String message = (String) onEventThread(new Callable() {
            public Object call() {
                // String.valueOf copes with a message that is not a String, for example null.
                return String.valueOf(((JOptionPane) find(dialog, JOptionPane.class)).getMessage());
            }
        });
        // Clicking OK closes the dialog, so a later awaitDialog cannot find this one again.
        click(dialog, "OK");
        return message;
    }
}
