package norterex;

import java.io.File;

/**
 * What saving the merge pane of a three-pane window does once its text is in the file.
 */
public interface ConflictOptions {
    void saved(File file);
}
