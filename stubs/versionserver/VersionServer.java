// Stand-in for the maker's version server (www.vendor.example), which can't be had: it answers
// every request with the version file on this machine, properties such as version, majorVersion,
// releaseDate (yyyy-MM-dd), type (MINOR, MAJOR or LINK_ONLY), url, details and message. Start it
// with: java -cp target/norterex.jar versionserver.VersionServer <version file> [port]
// and start the program with -Dnorterex.versionCheck.url=http://localhost:<port>/
package versionserver;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class VersionServer {
    private final HttpServer server;

    /**
     * Port 0 takes a free port.
     */
    public VersionServer(final File versionFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = Files.readAllBytes(versionFile.toPath());
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        VersionServer server = new VersionServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Version server on http://localhost:" + server.getPort() + "/");
    }
}
