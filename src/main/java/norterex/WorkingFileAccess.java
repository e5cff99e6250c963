package norterex;

import java.io.File;

/**
 * Saving a side into a working tree: the change handler (the project's status) learns of it.
 */
public final class WorkingFileAccess implements FileTransport {
    private final FileTransport transport;
    private final ChangeHandler changeHandler;
    private final RepositoryPath repository;

    public WorkingFileAccess(FileTransport transport, ChangeHandler changeHandler, RepositoryPath repository) {
        this.transport = transport;
        this.changeHandler = changeHandler;
        this.repository = repository;
    }

    public File getFile() {
        return transport.getFile();
    }

    public void saved() {
        transport.saved();
        if (changeHandler != null) {
            changeHandler.handle(new ChangeSet(repository.getRepository().getFile(FileNode.ROOT)));
        }
    }
}
