package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Commits in working trees. It keeps the message the next commit dialog starts with: the message
 * of the last commit dialog until its commit succeeds, unless the user retains it.
 */
public final class CommitClient {
    private final FileCacheLookup repository;
    private final AtomicReference message;
    private final CommitSettings settings;
    private volatile boolean amend;

    CommitClient(FileCacheLookup repository, AtomicReference message, CommitSettings settings) {
        this.repository = repository;
        this.message = message;
        this.settings = settings;
    }

    public String getMessage() {
        return (String) message.get();
    }

    /**
     * The message of a commit: kept for the next dialog and in the recent messages.
     */
    public void setMessage(String text) {
        message.set(text);
        settings.addMessage(text);
    }

    /**
     * Only a commit in a single repository may amend the last one.
     */
    public boolean canAmend() {
        return repository != null;
    }

    public void setAmend(boolean amend) {
        this.amend = amend;
    }

    /**
     * Commits the files (RepositoryPath entries) as they are in the work tree, new and removed ones
     * too; with no files, commits what the index holds, after staging the changes of all tracked
     * files when stageTracked.
     */
    public void commit(RepositoryContext context, Collection files, boolean stageTracked, String text, Monitor monitor)
            throws GitException {
        GitRunner git = new GitRunner(context);
        List paths = new ArrayList();
        if (files != null) {
            paths.add("--");
            for (Object file : files) {
                paths.add(SelectedFiles.gitArgument(((RepositoryPath) file).getPath()));
            }
            List add = new ArrayList(Arrays.asList(new String[]{"-A"}));
            add.addAll(paths);
            git.run("add", add, monitor);
        } else if (stageTracked) {
            git.run("add", Arrays.asList(new String[]{"-u"}), monitor);
        }
        List args = new ArrayList(Arrays.asList(new String[]{"-m", text}));
        if (amend) {
            args.add("--amend");
        }
        args.addAll(paths);
        git.run("commit", args, monitor);
    }

    /**
     * After a successful commit the message is dropped unless retained.
     */
    public void committed(boolean retain) {
        if (!retain) {
            message.set(null);
        }
    }
}
