/*
 * Completes file names from a pattern property: a name without a dot gets the extension of the
 * property's first pattern when that pattern starts with "*.".
 */
package norterex;

import java.util.StringTokenizer;

/**
 * Handles files with wildcards.
 */
public class WildcardFileHandler extends PatternProperty
        implements FileNameCompleter {

    public WildcardFileHandler(String keyName, String value) {
        super(keyName, value);
        
    }

    /**
     * The name comes back unchanged when it already contains a dot, the property has no tokens, or
     * the first token does not start with "*.". For example, "report" with "*.txt" becomes
     * "report.txt".
     */
    public String appendExtension(String suffix, CallContext cacheCall) {
        if (suffix.indexOf('.') >= 0) {
            return suffix;
        }

        StringTokenizer it = getTokenizer();
        if (!it.hasMoreTokens()) {
            return suffix;
        }

        String extension = it.nextToken();
        if (!extension.startsWith("*.")) {
            return suffix;
        }

        extension = stripWildcards(extension);
        if (extension.length() == 0) {
            return suffix;
        }

        return suffix + extension;
    }

    private String stripWildcards(String filePattern) {
        final StringBuffer result = new StringBuffer(filePattern);
        int length = result.length();

        // Scans from the end so that deleting a character never shifts characters still to be
        // checked; every '*' and '?' is removed, so "*.t?t" becomes ".tt".
        while (length-- > 0) {
            final char ch = result.charAt(length);
            if (ch == '*' || ch == '?') {
                result.deleteCharAt(length);
            }
        }

        return result.toString();
    }
}
