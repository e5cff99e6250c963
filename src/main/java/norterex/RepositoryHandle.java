package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Repository;

/**
 * A repository by its git dir. The JGit repository on it is opened when first asked for and
 * dropped by refresh, so the next use reads the repository afresh.
 */
public class RepositoryHandle {
    private final File directory;
    private Repository repository;

    public RepositoryHandle(File directory) {
        this.directory = (File) Preconditions.checkNotNull(directory);
    }

    /**
     * The git dir of a work tree: its .git directory, or the one a .git file ("gitdir: ...")
     * names, as in a submodule.
     */
    public static File resolveGitDir(File workTree) {
        File dotGit = new File(workTree, ".git");
        if (dotGit.isFile()) {
            try {
                String text = new String(Files.readAllBytes(dotGit.toPath()), StandardCharsets.UTF_8).trim();
                if (text.startsWith("gitdir:")) {
                    File dir = new File(text.substring(7).trim());
                    return dir.isAbsolute() ? dir : new File(workTree, dir.getPath()).toPath().normalize().toFile();
                }
            } catch (IOException e) {
                LogFactory.getLogger("norterex.core.repository").debug(e.getMessage());
            }
        }
        return dotGit;
    }

    public File getDirectory() {
        return directory;
    }

    public boolean hasObjectDatabase() {
        return new File(directory, "objects").isDirectory();
    }

    public synchronized Repository getRepository() throws GitException {
        if (repository == null) {
            try {
                repository = new Repository(directory);
            } catch (IOException e) {
                throw new GitException(e);
            }
        }
        return repository;
    }

    /**
     * Null before the first commit.
     */
    public CommitId getHeadCommit() throws GitException {
        try {
            ObjectId id = getRepository().resolve("HEAD");
            return id != null ? new CommitId(id) : null;
        } catch (IOException e) {
            throw new GitException(e);
        }
    }

    /**
     * False while a git command holds the repository's index lock.
     */
    public boolean isIdle() {
        return !new File(getDirectory(), "index.lock").exists();
    }

    public synchronized void refresh() {
        repository = null;
    }
}
