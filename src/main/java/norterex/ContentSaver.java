package norterex;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * Writes a document to a file, line by line, each line end written by the line separator.
 */
final class ContentSaver {
    private final FileOutputSource target;
    private final Charset charset;
    private final Cancellable cancellable;

    /**
     * Without a cancellable the saving can not be cancelled.
     */
    ContentSaver(FileOutputSource target, Charset charset, Cancellable cancellable) {
        this.target = target;
        this.charset = charset;
        this.cancellable = cancellable;
    }

    void save(Document document, Writeable lineSeparator) throws IOException {
        Writer writer = new OutputStreamWriter(target.openStream(), charset);
        try {
            Element root = document.getDefaultRootElement();
            for (int i = 0; i < root.getElementCount(); i++) {
                if (cancellable != null && cancellable.isCancelled()) {
                    throw new CancelledException();
                }
                Element line = root.getElement(i);
                // the document's last line ends past the text, with a '\n' the text does not have
                int end = Math.min(line.getEndOffset(), document.getLength());
                String text = document.getText(line.getStartOffset(), end - line.getStartOffset());
                if (text.endsWith("\n")) {
                    writer.write(text.substring(0, text.length() - 1));
                    lineSeparator.writeTo(writer);
                }
                else {
                    writer.write(text);
                }
            }
        }
        catch (BadLocationException e) {
            throw new IOException(e.getMessage());
        }
        finally {
            writer.close();
        }
    }
}
