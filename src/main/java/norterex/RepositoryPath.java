package norterex;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A path in a repository, which tasks work on and report results for.
 */
public class RepositoryPath {
    private final FileCacheLookup repository;
    private final FileNode path;

    public RepositoryPath(FileCacheLookup repository, FileNode path) {
        this.repository = Preconditions.checkNotNull(repository);
        this.path = Preconditions.checkNotNull(path);
    }

    /**
     * The repositories of the entries, each once.
     */
    public static Set getRepositories(Collection entries) {
        Set repositories = new LinkedHashSet();
        for (Object entry : entries) {
            repositories.add(((RepositoryPath) entry).getRepository());
        }
        return repositories;
    }

    public FileCacheLookup getRepository() {
        return repository;
    }

    public FileNode getPath() {
        return path;
    }

    public File getDirectory() {
        return repository.getFile(path);
    }

    /**
     * The name of the file or directory.
     */
    public String getName() {
        return path.getName();
    }

    /**
     * The revision the path is in: the working tree.
     */
    public Revision getRevision() {
        return new Revision(repository, "Working Tree");
    }
}
