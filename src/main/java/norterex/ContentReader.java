package norterex;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Reads the bytes of a content, buffered.
 */
final class ContentReader extends BufferedInputStream {
    ContentReader(InputStream in) {
        super(in);
    }
}
