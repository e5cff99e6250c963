/*
 * Parses the version server's answer, a properties stream, into fields that are set once and read
 * through getters. Every key except url may be missing: the strings and the date then stay null,
 * and the type falls back to MINOR.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * The version server's answer: the newest version, its major version, release date and kind, the
 * download page, and optional details and message that replaces the generated one.
 */
final class UpgradeInfo {
    private final String version;
    private final String majorVersion;
    private final Date releaseDate;
    private final UpgradeType type;
    private final URL url;
    private final String details;
    private final String customMessage;

    /**
     * Reads the answer, properties like "version=2.1" and "releaseDate=2024-05-31".
     */
    UpgradeInfo(InputStream in) throws IOException {
        Properties answer = new Properties();
        answer.load(in);
        version = answer.getProperty("version");
        majorVersion = answer.getProperty("majorVersion");
        try {
            String date = answer.getProperty("releaseDate");
            // The date is parsed to the day in the default time zone. Without a releaseDate key
            // the date is null rather than an error.
            releaseDate = date != null ? new SimpleDateFormat("yyyy-MM-dd").parse(date) : null;
        }
        catch (ParseException e) {
            // Wraps the parse failure so that callers handle only IOException. Only the message is
            // passed on, not the cause.
            throw new IOException(e.getMessage());
        }
        // A missing type means MINOR. An unknown name makes valueOf throw
        // IllegalArgumentException.
        type = UpgradeType.valueOf(answer.getProperty("type", UpgradeType.MINOR.name()));
        // The one required key: a missing or malformed url fails the constructor.
        url = new URL(answer.getProperty("url"));
        details = answer.getProperty("details");
        customMessage = answer.getProperty("message");
    }

    String getVersion() {
        return version;
    }

    String getMajorVersion() {
        return majorVersion;
    }

    Date getReleaseDate() {
        return releaseDate;
    }

    UpgradeType getType() {
        return type;
    }

    URL getUrl() {
        return url;
    }

    String getDetails() {
        return details;
    }

    String getCustomMessage() {
        return customMessage;
    }
}
