package norterex;

/**
 * Escapes a stored string so that it is plain element text: a backslash, the XML special
 * characters and control characters become \\ and \\uXXXX escapes, which an XML parser leaves alone.
 */
public final class TextEscaper {

    /**
     * With escapeNonAscii, characters beyond ASCII are escaped too.
     */
    public static String escape(String text, boolean escapeNonAscii) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\\') {
                sb.append("\\\\");
            } else if (ch < 0x20 || ch == '<' || ch == '>' || ch == '&' || (escapeNonAscii && ch > 0x7e)) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private TextEscaper() {
    }
}
