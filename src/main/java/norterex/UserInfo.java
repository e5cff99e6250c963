/*
 * Builds the current user by running "git config --get" as a child process for each key. A failed
 * or empty lookup yields null, and a missing name falls back to the JVM's user.name property.
 */
package norterex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The user as git knows them (user.name, user.email of git's configuration); without a name
 * there, the login name.
 */
final class UserInfo {
    private final String name;
    private final String email;

    private UserInfo(String name, String email) {
        this.name = name;
        this.email = email;
    }

    static UserInfo current() {
        String name = config("user.name");
        return new UserInfo(name != null ? name : System.getProperty("user.name"), config("user.email"));
    }

    String getName() {
        return name;
    }

    /**
     * Null when git has none.
     */
    String getEmail() {
        return email;
    }

    private static String config(String key) {
        try {
            Process process = new ProcessBuilder("git", "config", "--get", key).start();
            String value = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            // git exits nonzero when the key is unset. The output is read in full before waitFor,
            // so the child cannot block on a full pipe.
            return process.waitFor() == 0 && value.length() > 0 ? value : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see it.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
