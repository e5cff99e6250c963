package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the hosting service (GitHub's REST API) for the repositories of a user. The service's
 * address is the system property norterex.github.api.
 */
final class ProjectListClient {
    static final String API_PROPERTY = "norterex.github.api";

    /**
     * The user's repositories as HostedProject; a CommandException when the service refuses (e.g.
     * an unknown user) or answers something else than a list.
     */
    public List listProjects(String userName, String apiToken) throws IOException, CommandException {
        URL url = new URL(System.getProperty(API_PROPERTY, "https://api.github.com") + "/users/"
                + URLEncoder.encode(userName, "UTF-8") + "/repos");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Authorization", "token " + apiToken);
        connection.setRequestProperty("Accept", "application/vnd.github+json");
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new CommandException(url + ": " + connection.getResponseCode() + " " + connection.getResponseMessage());
        }
        String text;
        try (InputStream in = connection.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List projects = new ArrayList();
        try {
            for (Object value : (List) new JsonReader(text).read()) {
                Map project = (Map) value;
                projects.add(new HostedProject((String) project.get("name"), (String) project.get("description"), (String) project.get("clone_url")));
            }
        } catch (RuntimeException e) {
            throw new CommandException("The answer of " + url + " is not a list of repositories.");
        }
        return projects;
    }
}
