package norterex;

import java.io.File;

/**
 * A conflicting file: its base, ours and theirs versions as files with their labels, the working
 * tree file the result goes to, its repository path and the revision merged in.
 */
public final class ConflictInfo {
    private final File baseFile;
    private final File oursFile;
    private final File theirsFile;
    private final File outputFile;
    private final RepositoryPath repository;
    private final Revision revision;

    ConflictInfo(File baseFile, File oursFile, File theirsFile, File outputFile, RepositoryPath repository, Revision revision) {
        this.baseFile = baseFile;
        this.oursFile = oursFile;
        this.theirsFile = theirsFile;
        this.outputFile = outputFile;
        this.repository = repository;
        this.revision = revision;
    }

    public File getBaseFile() {
        return baseFile;
    }

    public File getOursFile() {
        return oursFile;
    }

    public File getTheirsFile() {
        return theirsFile;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public RepositoryPath getRepository() {
        return repository;
    }

    public Revision getRevision() {
        return revision;
    }

    public String getBaseLabel() {
        return "Base";
    }

    public String getOursLabel() {
        return "Ours (HEAD)";
    }

    public String getTheirsLabel() {
        return "Theirs (" + revision.getName() + ")";
    }
}
