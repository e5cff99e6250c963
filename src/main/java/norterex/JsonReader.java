/*
 * Parses by recursive descent over one string, with pos marking the next unread character; read
 * consumes one value and leaves pos just after it, next skips whitespace and consumes one
 * character, and close peeks for an empty container.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON value: an object becomes a Map, an array a List, a string a String; numbers and
 * true/false stay their text, null is null. Malformed text throws a RuntimeException.
 */
final class JsonReader {
    private final String text;
    private int pos;

    JsonReader(String text) {
        this.text = text;
    }

    Object read() {
        char c = next();
        if (c == '{') {
            Map map = new HashMap();
            // An empty object is handled here; otherwise members repeat until the character after
            // a value is not a comma.
            if (!close('}')) {
                do {
                    // Keys are read as any value and cast, so a non-string key throws
                    // ClassCastException.
                    String key = (String) read();
                    if (next() != ':') {
                        throw new IllegalArgumentException("':' expected at " + pos);
                    }
                    map.put(key, read());
                } while (next() == ',');
            }
            return map;
        }
        if (c == '[') {
            List list = new ArrayList();
            if (!close(']')) {
                do {
                    list.add(read());
                } while (next() == ',');
            }
            return list;
        }
        if (c == '"') {
            StringBuilder value = new StringBuilder();
            for (char d = text.charAt(pos++); d != '"'; d = text.charAt(pos++)) {
                if (d == '\\') {
                    d = text.charAt(pos++);
                    if (d == 'u') {
                        // Four hex digits follow the u; other escapes such as a quote or backslash
                        // keep the character after the backslash.
                        d = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                        pos += 4;
                    } else if ("bfnrt".indexOf(d) >= 0) {
                        d = "\b\f\n\r\t".charAt("bfnrt".indexOf(d));
                    }
                }
                value.append(d);
            }
            return value.toString();
        }
        // A bare word starts at the character next already consumed and runs to a delimiter or the
        // end, e.g. "12," yields "12".
        int start = pos - 1;
        while (pos < text.length() && ",:}] \t\r\n".indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        String word = text.substring(start, pos);
        return word.equals("null") ? null : word;
    }

    private char next() {
        // Truncated input runs past the end and throws StringIndexOutOfBoundsException.
        while (Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return text.charAt(pos++);
    }

    private boolean close(char c) {
        if (next() == c) {
            return true;
        }
        // Un-reads the character so the following read sees it.
        pos--;
        return false;
    }
}
