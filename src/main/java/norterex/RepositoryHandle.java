package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
        this.directory = Preconditions.checkNotNull(directory);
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
     * The branch HEAD is on; null when HEAD is detached or cannot be read.
     */
    public HeadInfo getHead() {
        try {
            String head = new String(Files.readAllBytes(new File(directory, "HEAD").toPath()), StandardCharsets.UTF_8).trim();
            return head.startsWith("ref: refs/heads/") ? new HeadInfo(head.substring("ref: refs/heads/".length())) : null;
        } catch (IOException e) {
            LogFactory.getLogger("norterex.core.repository").debug(e.getMessage());
            return null;
        }
    }

    /**
     * HEAD's commit with the commits a merge not yet committed brings in (MERGE_HEAD); none while
     * no merge is going on.
     */
    public List getMergeHeads() throws GitException {
        List heads = new ArrayList();
        File mergeHead = new File(directory, "MERGE_HEAD");
        CommitId head = mergeHead.isFile() ? getHeadCommit() : null;
        if (head != null) {
            heads.add(head);
            try {
                for (Object line : Files.readAllLines(mergeHead.toPath(), StandardCharsets.US_ASCII)) {
                    if (((String) line).trim().length() > 0) {
                        heads.add(new CommitId(((String) line).trim()));
                    }
                }
            } catch (IOException e) {
                throw new GitException(e);
            }
        }
        return heads;
    }

    /**
     * The commit the ref names, with the branch it is on as alternate ref (HEAD's branch); null
     * when the ref names no commit.
     */
    public CommitRow getRefState(RefName ref) throws GitException {
        try {
            ObjectId id = getRepository().resolve(ref.getName());
            if (id == null) {
                return null;
            }
            HeadInfo branch = RefName.HEAD.equals(ref) ? getHead() : null;
            return new CommitPair(new CommitId(id), ref, branch != null ? new RefName(branch.getName()) : null);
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

    /**
     * The message of the commit HEAD was on before a reset last moved it (ORIG_HEAD); null when
     * there is none.
     */
    public String getLastCommit() throws GitException {
        try {
            ObjectId id = getRepository().resolve("ORIG_HEAD");
            return id != null ? readCommit(new CommitId(id)).getMessage().trim() : null;
        } catch (IOException e) {
            throw new GitException(e);
        }
    }

    public IndexCache getIndexCache() {
        return new IndexCache(this);
    }

    /**
     * The commit as git stores it (git cat-file commit): its committer time and its message.
     */
    public CommitNode readCommit(CommitId id) throws GitException {
        try {
            Process process = new ProcessBuilder("git", "--git-dir=" + directory.getAbsolutePath(), "cat-file", "commit", id.getName())
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new GitException("Commit " + id + " could not be read.");
            }
            int body = text.indexOf("\n\n");
            String headers = body >= 0 ? text.substring(0, body) : text;
            int committer = headers.lastIndexOf("\ncommitter ");
            String[] words = headers.substring(committer + 1).split("\n")[0].split(" ");
            long seconds = committer >= 0 ? Long.parseLong(words[words.length - 2]) : 0;
            return new CommitNode(id, seconds, body >= 0 ? text.substring(body + 2) : "");
        } catch (IOException e) {
            throw new GitException(e);
        } catch (InterruptedException e) {
            throw new GitException(e);
        }
    }
}
