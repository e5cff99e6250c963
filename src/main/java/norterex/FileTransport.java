package norterex;

import java.io.File;

/**
 * Where the editable side of a compare is saved, and who learns that it was.
 */
public interface FileTransport {
    File getFile();

    void saved();
}
