/*
 * Static helpers for strings and builders; the text checks and both trims accept null.
 */
package norterex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Appends the value as hex, padded with zeros to the given number of digits.
     */
    public static void appendHex(int value, int digits, StringBuilder sb) {
        // Negative values come out as their eight two's-complement digits. Padding only adds
        // zeros, so a longer result is never cut. Example: appendHex(255, 4, sb) appends "00ff".
        String hex = Integer.toHexString(value);
        for (int i = hex.length(); i < digits; i++) {
            sb.append('0');
        }
        sb.append(hex);
    }

    public static boolean contains(String text, String part) {
        return text != null && text.indexOf(part) >= 0;
    }

    public static boolean containsChar(CharSequence text, char ch) {
        for (int i = 0; text != null && i < text.length(); i++) {
            if (text.charAt(i) == ch) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String nullIfEmpty(String text) {
        return isEmpty(text) ? null : text;
    }

    public static boolean parseBoolean(String text, boolean defaultValue) {
        // Boolean.valueOf is true only for "true" in any case, so " TRUE " gives true while "yes"
        // gives false, not the default. The default is used only for null.
        return text == null ? defaultValue : Boolean.valueOf(text.trim()).booleanValue();
    }

    /**
     * Returns the collected text and empties the buffer.
     */
    public static String toText(StringBuilder buffer) {
        String text = buffer.toString();
        buffer.setLength(0);
        return text;
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * Removes the given characters from the start and/or the end.
     */
    public static String trim(String text, String chars, boolean leading, boolean trailing) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        // Example: trim("//a/b/", "/", true, true) moves start to 2 and end to 5, giving "a/b".
        // The end > start guard makes a text made only of trimmed characters yield "".
        while (leading && start < end && chars.indexOf(text.charAt(start)) >= 0) {
            start++;
        }
        while (trailing && end > start && chars.indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(start, end);
    }

    public static String urlEncode(String text) {
        try {
            // URLEncoder turns spaces into "+" and a literal plus into "%2B", so this replace
            // changes only the encoded spaces.
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        }
        catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
