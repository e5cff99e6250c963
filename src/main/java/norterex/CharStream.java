/*
 * Wraps the Reader of an InputSource with a one-character lookahead: the constructor reads the
 * first character, each nextChar returns it and reads the next, so hasNext only tests the buffered
 * value; I/O failures come out as UncheckedIOException.
 */
package norterex;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

/**
 * Reads the characters of an input source one by one, looking one character ahead.
 */
final class CharStream {
    private final Reader reader;
    /**
     * Holds the character read ahead, or a negative value once the Reader reports its end.
     */
    private int next;

    private CharStream(Reader reader) {
        this.reader = reader;
        this.next = read();
    }

    static CharStream open(InputSource source) {
        try {
            return new CharStream(source.open());
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    boolean hasNext() {
        return next >= 0;
    }

    /**
     * Call only while hasNext is true.
     */
    char nextChar() {
        char ch = (char) next;
        next = read();
        return ch;
    }

    private int read() {
        try {
            return reader.read();
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
