package norterex;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * 
 * A factory to create a {@link Writer} for a given {@link OutputStream}.
 * 
 */
public interface WriterFactory {

    /**
     * Creates a {@link Writer} that writes into a specified {@link OutputStream}.
     * 
     * @param out
     *            the output stream to write the content to
     * @return the newly created writer
     * @throws IOException
     *             if the writer cannot be created
     */
    public Writer createWriter(OutputStream out) throws IOException;
}
