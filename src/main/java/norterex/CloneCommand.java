package norterex;

import java.io.File;

/**
 * Clones a remote repository into a new local directory.
 */
interface CloneCommand {
    void cloneRemoteRepository(RemoteLocation remote, File directory, Monitor output, ProgressTarget progress)
            throws GitException;
}
