package norterex;

import java.util.regex.Pattern;

/**
 * The URL of a repository to clone: scheme://..., [user@]host:path, or the path of a local one.
 */
final class RepositoryUrl {
    private static final Pattern URL = Pattern.compile("[a-z][a-z0-9+.-]*://\\S+|[^\\s/:]+:\\S+|/\\S.*|\\S+/\\S*");

    private final String url;

    private RepositoryUrl(String url) {
        this.url = url;
    }

    /**
     * Null when the text is none of the forms.
     */
    static RepositoryUrl parse(String text) {
        return text != null && URL.matcher(text).matches() ? new RepositoryUrl(text) : null;
    }

    public String toString() {
        return url;
    }
}
