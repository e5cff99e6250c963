// Stand-in for the hosting service (GitHub's REST API) that the clone wizard lists a user's
// repositories from, serving the Git repositories of this machine: GET /users/<user>/repos answers
// the repositories in the folder <root>/<user> as JSON (name, description from the repository's
// description file, clone_url its file URL). Without a token ("Authorization: token ...") the
// answer is 401, for a user without folder 404. Start it with
//   java -cp target/classes hosting.HostingServer <root> <port>
// and point the program at it with -Dnorterex.github.api=http://127.0.0.1:<port>.
package hosting;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class HostingServer {
    private HostingServer() {
    }

    public static HttpServer start(final File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/users/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String[] path = exchange.getRequestURI().getPath().split("/");
                File[] dirs = path.length == 4 && path[3].equals("repos") && !path[2].startsWith(".") ? new File(root, path[2]).listFiles() : null;
                int status = exchange.getRequestHeaders().getFirst("Authorization") == null ? 401 : dirs == null ? 404 : 200;
                String body = status == 401 ? "{\"message\":\"Requires authentication\"}" : "{\"message\":\"Not Found\"}";
                if (status == 200) {
                    Arrays.sort(dirs);
                    StringBuilder list = new StringBuilder();
                    for (File dir : dirs) {
                        File description = new File(dir, new File(dir, ".git").isDirectory() ? ".git/description" : "description");
                        if (new File(dir, "HEAD").isFile() || new File(dir, ".git/HEAD").isFile()) {
                            String text = description.isFile() ? new String(Files.readAllBytes(description.toPath()), StandardCharsets.UTF_8).trim() : "";
                            list.append(list.length() == 0 ? "" : ",").append("{\"name\":").append(quote(dir.getName()))
                                    .append(",\"description\":").append(quote(text.startsWith("Unnamed repository") ? "" : text))
                                    .append(",\"clone_url\":").append(quote("file://" + dir.getAbsolutePath())).append('}');
                        }
                    }
                    body = "[" + list + "]";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            quoted.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return quoted.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }
}
