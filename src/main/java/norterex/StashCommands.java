package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.jgit.lib.PersonIdent;

/**
 * The stashes of a repository through git stash: a stash is given by its commit, which git's
 * commands take as stash@{n}, its place in the stash list.
 */
final class StashCommands extends GitCommandRunner {
    StashCommands(RepositoryContext context) {
        super(context);
    }

    /**
     * The stashes, the newest first, each a CommitInfo.
     */
    List list() throws GitException {
        List stashes = new ArrayList();
        for (Object line : read("--format=%H%x00%T%x00%an%x00%ae%x00%at%x00%cn%x00%ce%x00%ct%x00%P%x00%s")) {
            String[] field = ((String) line).split("\0", -1);
            List parents = new ArrayList();
            for (String parent : field[8].split(" ")) {
                if (parent.length() > 0) {
                    parents.add(new CommitId(parent));
                }
            }
            stashes.add(new CommitInfo(new CommitId(field[0]), new CommitId(field[1]),
                    new PersonIdent(field[2], field[3], new Date(Long.parseLong(field[4]) * 1000)),
                    new PersonIdent(field[5], field[6], new Date(Long.parseLong(field[7]) * 1000)), field[9], parents));
        }
        return stashes;
    }

    /**
     * Stashes the local changes of the working tree, which are then reset to HEAD.
     */
    void save(String message, Monitor monitor) throws GitException {
        List args = new ArrayList();
        args.add("push");
        if (message != null) {
            args.add("-m");
            args.add(message);
        }
        execute("stash", args, monitor, false);
    }

    void apply(CommitId stash, boolean restoreIndex, boolean dropStash, Monitor monitor) throws GitException {
        List args = new ArrayList();
        args.add("apply");
        if (restoreIndex) {
            args.add("--index");
        }
        args.add(stash.getName());
        execute("stash", args, monitor, false);
        if (dropStash) {
            drop(Collections.singletonList(stash), monitor);
        }
    }

    /**
     * Drops the stashes; each one's place is looked up anew, as dropping moves the older ones up.
     */
    void drop(List stashes, Monitor monitor) throws GitException {
        for (Object stash : stashes) {
            int index = read("--format=%H").indexOf(((CommitId) stash).getName());
            if (index < 0) {
                throw new GitException("The stash " + stash + " does not exist.");
            }
            List args = new ArrayList();
            args.add("drop");
            args.add("stash@{" + index + "}");
            execute("stash", args, monitor, false);
        }
    }

    private List read(String format) throws GitException {
        final List lines = new ArrayList();
        List args = new ArrayList();
        args.add("list");
        args.add(format);
        execute("stash", args, new Monitor() {
            public void handleOutput(String line) {
                lines.add(line);
            }

            public void handleError(String line) {
            }
        }, false);
        return lines;
    }
}
