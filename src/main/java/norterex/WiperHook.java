package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shutdown hook: closes the stream of TempFiles' lock file and deletes TempFiles' directory with
 * all it holds.
 */
final class WiperHook extends Thread {
    private final FileOutputStream lockStream;

    WiperHook(String name, FileOutputStream lockStream) {
        super(name);
        this.lockStream = lockStream;
    }

    public void run() {
        try {
            lockStream.close();
        }
        catch (IOException e) {
            // The directory is deleted all the same.
        }
        delete(TempFiles.tempDir);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                delete(children[i]);
            }
        }
        file.delete();
    }
}
