package norterex;

import java.io.IOException;
import java.io.Reader;

/**
 * A source of characters, e.g. a file or the output of a process.
 */
public interface InputSource {
    Reader open() throws IOException;
}
