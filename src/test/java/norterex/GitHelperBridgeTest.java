/*
 * Serves a bare repository over loopback HTTP with the JDK's HttpServer, passing each request to
 * git http-backend behind basic authentication. A pull through the program's pusher then runs git
 * against that URL; the 401 on the first request makes git ask for a password, which the test's
 * HelperPrompt answers while recording every question. The prompt is a static of HelperServer, so
 * the test saves the previous one and puts it back in finally, together with stopping the server.
 * The asserts check that exactly one password question came and that the fetch updated
 * origin/main.
 */
package norterex;

import static norterex.WindowTestSupport.git;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A fetch from an http remote that wants a password: git runs the program's helper, the helper
 * asks the running program, and the program's prompt gives the password.
 */
public class GitHelperBridgeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // a prompt nobody answers fails the test instead of stalling the suite
    @Test(timeout = 60000)
    public void fetchGetsThePasswordFromTheProgramsPrompt() throws Exception {
        File remote = tmp.newFolder("remote.git");
        git(remote, "init", "-q", "--bare", "-b", "main");
        File work = tmp.newFolder("work");
        git(work, "init", "-q", "-b", "main");
        // The identity is passed with -c because this repository has no configured user; the empty
        // commit gives main something to push.
        git(work, "-c", "user.name=T", "-c", "user.email=t@example.org", "commit", "-q", "--allow-empty", "-m", "first");
        git(work, "push", "-q", remote.getAbsolutePath(), "main");

        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                httpBackend(exchange);
            }
        });
        server.start();
        // The user name is part of the URL, so git asks only for the password.
        String url = "http://user@127.0.0.1:" + server.getAddress().getPort() + "/remote.git";
        git(work, "remote", "add", "origin", url);

        final List prompts = new ArrayList();
        // The prompt is shared static state; the previous one is kept to restore it whatever
        // happens below.
        HelperPrompt previous = HelperServer.getPrompt();
        HelperServer.setPrompt(new HelperPrompt() {
            public String answer(String mode, String text) {
                prompts.add(mode + " " + text);
                return "secret";
            }
        });
        Map environment = new HashMap();
        environment.put("GIT_CONFIG_GLOBAL", tmp.newFile("gitconfig").getAbsolutePath());
        environment.put("GIT_CONFIG_NOSYSTEM", "1");
        GitEnvironment settings = new GitEnvironment(null, environment, null, null);
        try {
            new RepositoryContextFactory(settings, new RepositoryHandles()).open(new FileCacheLookup() {
                public File getFile(FileNode node) {
                    return new File(tmp.getRoot(), "work/" + node.getPath());
                }
            }).getPusher().pull(new RemoteAddress("origin"), null, Collections.singletonList(new RemoteRef("main", null)), new Monitor() {
                public void handleOutput(String line) {
                }

                public void handleError(String line) {
                }
            });
        } finally {
            server.stop(0);
            HelperServer.setPrompt(previous);
        }
        // Exactly one question: the askpass mode with git's password question for the URL up to
        // the port, that is, without "/remote.git".
        assertEquals(Arrays.asList(HelperServer.ASKPASS + " Password for '" + url.replace("/remote.git", "") + "': "), prompts);
        assertEquals(git(work, "rev-parse", "main"), git(work, "rev-parse", "origin/main"));
    }

    /** Basic auth for user/secret in front of git http-backend as a CGI program. */
    private void httpBackend(HttpExchange exchange) throws IOException {
        // The only Authorization value accepted; any other, including the first request that
        // carries none, gets 401 with a Basic challenge.
        String login = "Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes(StandardCharsets.UTF_8));
        if (!login.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"git\"");
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        ProcessBuilder builder = new ProcessBuilder("git", "http-backend");
        Map env = builder.environment();
        // PATH_INFO such as "/remote.git/info/refs" is resolved against the temporary root, which
        // holds remote.git; GIT_HTTP_EXPORT_ALL serves it without a per-repository export marker.
        env.put("GIT_PROJECT_ROOT", tmp.getRoot().getAbsolutePath());
        env.put("GIT_HTTP_EXPORT_ALL", "1");
        env.put("REMOTE_USER", "user");
        env.put("REQUEST_METHOD", exchange.getRequestMethod());
        env.put("PATH_INFO", exchange.getRequestURI().getPath());
        env.put("QUERY_STRING", String.valueOf(exchange.getRequestURI().getRawQuery()));
        env.put("CONTENT_TYPE", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (exchange.getRequestHeaders().containsKey("Content-Encoding")) {
            env.put("HTTP_CONTENT_ENCODING", exchange.getRequestHeaders().getFirst("Content-Encoding"));
        }
        Process process = builder.start();
        OutputStream in = process.getOutputStream();
        // The request body goes to the backend's input, which is closed so the backend sees its
        // end before its output is read.
        StreamUtil.copy(exchange.getRequestBody(), in);
        in.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.copy(process.getInputStream(), out);
        // ISO-8859-1 maps each byte to one char and back, so binary pack data survives the round
        // trip to the body bytes below.
        String response = out.toString("ISO-8859-1");
        // The backend writes CGI headers, a blank line, then the body.
        int end = response.indexOf("\r\n\r\n");
        int status = 200;
        for (String header : response.substring(0, end).split("\r\n")) {
            String[] pair = header.split(": ", 2);
            if (pair[0].equals("Status")) {
                // The first three characters of a "Status" header such as "401 Unauthorized" give
                // the code; without one the status stays 200. Every other header is passed on
                // unchanged.
                status = Integer.parseInt(pair[1].substring(0, 3));
            } else {
                exchange.getResponseHeaders().add(pair[0], pair[1]);
            }
        }
        byte[] body = response.substring(end + 4).getBytes("ISO-8859-1");
        // An empty body is sent with -1, meaning no body, since 0 would mean an unknown length.
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
