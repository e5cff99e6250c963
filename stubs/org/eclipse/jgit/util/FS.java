// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

/**
 * The file system's executable bit, as git reads it (the owner's execute permission).
 */
public class FS {
    public static final FS INSTANCE = new FS();

    private FS() {
    }

    /**
     * False on Windows, whose file systems keep no executable bit.
     */
    public boolean supportsExecute() {
        return File.separatorChar != '\\';
    }

    public boolean canExecute(File f) {
        try {
            return supportsExecute() && Files.getPosixFilePermissions(f.toPath()).contains(PosixFilePermission.OWNER_EXECUTE);
        } catch (IOException e) {
            return false;
        }
    }
}
