package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Reads the branches, remote branches and tags of a repository in the background and hands them,
 * as RefNodes, to onInput on the event thread. A failure is shown as git error unless silent.
 */
abstract class RepositoryInputAction implements Runnable {
    private static final String[] NAMESPACES = {"refs/heads/", "refs/remotes/", "refs/tags/"};

    private final RepositoryPath repository;
    private final boolean silent;
    private RepositoryContext context;
    private TaskContext taskContext;

    RepositoryInputAction(RepositoryPath repository, boolean silent) {
        this.repository = repository;
        this.silent = silent;
    }

    protected abstract void onInput(List refs);

    /**
     * Reads the refs with the git of the queue's window.
     */
    final void start(TaskQueue queue) {
        context = queue.getExecutor().open(repository.getRepository());
        taskContext = queue.getTaskContext();
        new Thread(this, "Read refs").start();
    }

    public final void run() {
        final List lines = new ArrayList();
        try {
            new GitRunner(context).run("for-each-ref", Arrays.asList(new String[]{
                    "--format=%(HEAD) %(creatordate:unix) %(refname) %(upstream)", "refs/heads", "refs/remotes", "refs/tags"}),
                    new LineParser(null) {
                        public void parseLine(String line) {
                            lines.add(line);
                        }
                    });
        } catch (final GitException e) {
            if (!silent) {
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        ErrorHandler.showGitError(e, taskContext);
                    }
                });
            }
            return;
        }
        UiThread.invokeLater(new Runnable() {
            public void run() {
                onInput(toRefs(lines));
            }
        });
    }

    /**
     * Each line is "H TIME REFNAME UPSTREAM", H "*" for the checked out branch; a remote branch
     * that a local branch has as upstream is tracked too. The remotes' HEADs are left out.
     */
    static List toRefs(List lines) {
        Set upstreams = new HashSet();
        for (Iterator it = lines.iterator(); it.hasNext(); ) {
            String[] parts = ((String) it.next()).substring(2).split(" ");
            if (parts.length > 2) {
                upstreams.add(parts[2]);
            }
        }
        List refs = new ArrayList();
        for (Iterator it = lines.iterator(); it.hasNext(); ) {
            String line = (String) it.next();
            String[] parts = line.substring(2).split(" ");
            for (int i = 0; i < NAMESPACES.length; i++) {
                if (parts[1].startsWith(NAMESPACES[i]) && !parts[1].endsWith("/HEAD")) {
                    refs.add(new RefNode(NAMESPACES[i], parts[1].substring(NAMESPACES[i].length()),
                            new CommitNode(null, Long.parseLong(parts[0])),
                            parts.length > 2 || upstreams.contains(parts[1]), line.charAt(0) == '*'));
                }
            }
        }
        return refs;
    }
}
