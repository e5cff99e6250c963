package norterex;

import java.io.File;

/**
 * A side to compare: the file with its text, its label, where it is saved (null: read-only), its
 * revision, its bytes for telling equal files, and its repository (may be null).
 */
public final class CompareInput {
    private final File file;
    private final String label;
    private final FileTransport transport;
    private final Revision revision;
    private final BinaryContent binary;
    private final RepositoryPath repository;

    public CompareInput(File file, String label, FileTransport transport, Revision revision, BinaryContent binary, RepositoryPath repository) {
        this.file = file;
        this.label = label;
        this.transport = transport;
        this.revision = revision;
        this.binary = binary;
        this.repository = repository;
    }

    public File getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public FileTransport getTransport() {
        return transport;
    }

    public Revision getRevision() {
        return revision;
    }

    public BinaryContent getBinary() {
        return binary;
    }

    public RepositoryPath getRepository() {
        return repository;
    }
}
