package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.errors.ConfigInvalidException;
import org.eclipse.jgit.lib.FileBasedConfig;

/**
 * The remotes and local branches of a repository, as its configuration names them.
 */
public final class GitConfig {
    private final FileBasedConfig config;

    private GitConfig(FileBasedConfig config) {
        this.config = config;
    }

    public static GitConfig load(File workTree) throws GitException {
        return from(new RepositoryHandle(RepositoryHandle.resolveGitDir(workTree)));
    }

    /**
     * The configuration of the repository of the handle.
     */
    public static GitConfig from(RepositoryHandle handle) throws GitException {
        FileBasedConfig config = new FileBasedConfig(new File(handle.getDirectory(), "config"));
        try {
            config.load();
        }
        catch (IOException e) {
            throw new GitException(e);
        }
        catch (ConfigInvalidException e) {
            throw new GitException(e);
        }
        return new GitConfig(config);
    }

    public List getRemotes() {
        List remotes = new ArrayList();
        for (Object name : config.getSubsections("remote")) {
            remotes.add(new Remote((String) name));
        }
        return remotes;
    }

    /**
     * The local branches that track a branch of the remote.
     */
    public List getLocalBranches(Remote remote) {
        List branches = new ArrayList();
        for (Object name : config.getSubsections("branch")) {
            if (remote.getName().equals(config.getString("branch", (String) name, "remote"))) {
                String merge = config.getString("branch", (String) name, "merge");
                branches.add(new LocalBranch((String) name, merge != null ? new RefName(merge) : null));
            }
        }
        return branches;
    }

    /**
     * The local branch of that name as the configuration knows it, or null when it has no entry
     * there (and so tracks nothing).
     */
    public LocalBranch findLocalBranch(String name) {
        if (!config.getSubsections("branch").contains(name)) {
            return null;
        }
        String merge = config.getString("branch", name, "merge");
        return new LocalBranch(name, merge != null ? new RefName(merge) : null);
    }

    public List getSvnRemotes() {
        List remotes = new ArrayList();
        for (Object name : config.getSubsections("svn-remote")) {
            remotes.add(new SvnRemote((String) name));
        }
        return remotes;
    }
}
