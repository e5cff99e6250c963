package norterex;

import java.io.File;

/**
 * The file a compare saves a side to, as it shows a revision; nobody else needs to learn of it.
 */
public final class FileSources implements FileTransport {
    private final FileOutputSource output;

    /**
     * The revisions name what the side shows before and after saving.
     */
    public FileSources(FileOutputSource output, Revision before, Revision after) {
        this.output = output;
    }

    public File getFile() {
        return output.getFile();
    }

    public void saved() {
    }
}
