package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Saves the sides of a compare window; finish runs on the event thread when saving is done.
 */
interface SaveHandler {
    void saveLeft(File target) throws IOException;

    void saveRight(File target) throws IOException;

    void finish();
}
