/*
 * Writes a Node tree to a Writer as XML. write emits the declaration, then writeElement recurses
 * through the elements, building text in one shared buffer that flushBuffer hands to the writer
 * and empties. Attribute values are escaped through escapeTo, while element text is appended
 * unchanged. Indentation repeats indentString once per nesting level.
 */
package norterex;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

public class XmlWriter {

    /**
     * The platform line separator, or "\n" when the property is unset.
     */
    private static final String NEWLINE = System.getProperty("line.separator", "\n");


    /**
     * Replaces the five XML special characters with entities and copies all other characters; e.g.
     * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    public static void escapeTo(String text, StringBuffer sb) {
        for (int i = 0; i < text.length(); i++) {
            final char ch = text.charAt(i);
            escapeChar(ch, sb);
        }
    }


    private final StringBuffer buffer = new StringBuffer();
    private final boolean indent;
    private final String encoding;
    private final Writer writer;
    private final String indentString;



    public XmlWriter(Writer writer, String indentString, boolean indent, String encoding) {
        Preconditions.checkNotNull(writer);
        Preconditions.checkNotNull(indentString);

        this.writer = writer;
        this.indentString = indentString;
        this.indent = indent;
        this.encoding = encoding;
    }


    public void flush() throws IOException {
        writer.flush();
    }

    public void close() throws IOException {
        writer.close();
    }

    public void write(ReferenceHolder holder) throws IOException {
        // Clears any leftover text first. The encoding attribute appears only when encoding is
        // non-null, otherwise the line is <?xml version="1.0"?>.
        buffer.setLength(0);
        buffer.append("<?xml version=");
        buffer.append('"');
        buffer.append("1.0");
        buffer.append('"');
        if (encoding != null) {
            buffer.append(" encoding=");
            buffer.append('"');
            buffer.append(encoding);
            buffer.append('"');
        }
        buffer.append("?>");
        writeNewline(buffer);
        flushBuffer(buffer);
        // The flushBuffer after writeElement sends the tail of a self-closing root, which returns
        // without flushing.
        writeElement(holder.getValue(), 0);
        flushBuffer(buffer);
        flush();
    }

    private void writeAttribute(String name, String value, StringBuffer sb) {
        sb.append(name);
        sb.append("=");
        sb.append('"');
        escapeTo(value, sb);
        sb.append('"');
    }

    private void writeNewline(StringBuffer buffer) {
        buffer.append(NEWLINE);
    }

    private void writeElement(Node element, int depth) {
        String name = element.getName();
        writeIndent(depth, 0);
        buffer.append('<');
        buffer.append(name);

        Iterator it = element.getAttributeNames().iterator();
        while (it.hasNext()) {
            String attribute = (String) it.next();
            String value = element.getAttribute(attribute);
            buffer.append(' ');
            writeAttribute(attribute, value, buffer);
        }

        String text = element.getText();
        // An element with neither text nor children is written as self-closing; empty-string text
        // is not null, so it still gets start and end tags.
        if (text == null && !element.hasChildren()) {
            buffer.append("/>");
            writeNewline(buffer);
            return;
        }

        /*
         * Text and/or children.
         */

        buffer.append('>');

        // With indent on or children present, the text and children go on their own indented lines
        // and the end tag is indented. Otherwise text stays inline, e.g. <a>hi</a>.
        boolean multi = indent || element.hasChildren();
        if (multi) {
            writeNewline(buffer);
        }

        if (text != null) {
            if (multi) {
                writeIndent(depth + 1, 0);
            }
            buffer.append(text);
            if (multi) {
                writeNewline(buffer);
            }
        }

        Iterator children = element.getChildren();
        while (children.hasNext()) {
            writeElement((Node) children.next(), depth + 1);
        }

        if (multi) {
            writeIndent(depth, 0);
        }

        buffer.append("</");
        buffer.append(name);
        buffer.append(">");
        writeNewline(buffer);
        // Each closed element flushes, so output reaches the writer element by element rather than
        // all at the end.
        flushBuffer(buffer);
    }

    /**
     * Appends indentString once per level, then extra spaces; every call here passes an extra of
     * 0.
     */
    private void writeIndent(int indent, int extra) {
        if (indent != 0) {
            for (int i = indent; i > 0; i--) {
                buffer.append(indentString);
            }
        }
        if (extra != 0) {
            for (int i = extra; i > 0; i--) {
                buffer.append(' ');
            }
        }
    }

    /**
     * An IOException goes to Preconditions.handle; if that returns, the buffer is still cleared,
     * so the failed text is not sent again.
     */
    private void flushBuffer(StringBuffer sb) {
        try {
            writer.write(sb.toString());
        } catch (IOException e) {
            Preconditions.handle(e);
        }
        sb.setLength(0);
    }

    private static void escapeChar(char ch, StringBuffer sb) {
        switch (ch) {
            case '>':
                sb.append("&gt;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&apos;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            default:
                sb.append(ch);
        }
    }

}
