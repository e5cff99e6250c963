package norterex;

import java.io.IOException;
import java.io.Writer;

/**
 * Something that writes itself as text.
 */
public interface Writeable {
    void writeTo(Writer writer) throws IOException;
}
