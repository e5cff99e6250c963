package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One side of a compare: its title, the file its text is read from, and where it is saved (none:
 * the side is read-only). Reading learns the file's charset and line separator, which saving
 * keeps; the text itself has '\n' line ends.
 */
public final class CompareSide {
    private final String title;
    private final File file;
    private final FileTransport target;
    private Charset charset = StandardCharsets.UTF_8;
    private Writeable separator = LineSeparatorWriteable.lineSeparator;

    CompareSide(String title, File file, FileTransport target) {
        this.title = title;
        this.file = file;
        this.target = target;
    }

    String getTitle() {
        return title;
    }

    FileTransport getTarget() {
        return target;
    }

    Charset getCharset() {
        return charset;
    }

    Writeable getSeparator() {
        return separator;
    }

    /**
     * The text of the file: UTF-8, or else ISO-8859-1; a missing file is empty.
     */
    String read() throws IOException {
        byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            charset = StandardCharsets.UTF_8;
        }
        catch (CharacterCodingException e) {
            charset = StandardCharsets.ISO_8859_1;
        }
        String text = new String(bytes, charset);
        separator = new LineSeparatorWriteable(text.contains("\r\n") ? "\r\n" : "\n");
        return text.replace("\r\n", "\n");
    }
}
