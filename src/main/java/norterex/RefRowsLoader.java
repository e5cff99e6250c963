/*
 * Meant to run off the event thread. It opens the repository with the backend's git settings and
 * walks the status rows, turning each into a RowEntry with its commit info and, when counts is
 * set, two count figures. The list always goes to onLoaded through UiThread.invokeLater, even
 * after a GitException, and then holds only the rows built before the failure.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the refs of a repository in the background (RowEntry): each with its commit, and with
 * counts how far it is ahead of and behind HEAD.
 */
abstract class RefRowsLoader implements Runnable {
    private static final Logger log = LogFactory.getLogger("norterex.log.refs");

    private final RepositoryPath repository;
    private final boolean counts;

    RefRowsLoader(RepositoryPath repository, boolean counts) {
        this.repository = repository;
        this.counts = counts;
    }

    /**
     * Gets the rows on the event thread.
     */
    protected abstract void onLoaded(List list);

    public void run() {
        // Final so that the anonymous Runnable below can hand it to onLoaded.
        final List rows = new ArrayList();
        try {
            BackendSettings backend = ApplicationCore.getInstance().getServices().getBackend();
            GitEnvironment settings = new GitEnvironment(backend.getGitExecutable(), null, null, backend.getLineEndings());
            // Each run opens its own context from a new RepositoryHandles.
            RepositoryContext context = new RepositoryContextFactory(settings, new RepositoryHandles()).open(repository.getRepository());
            GraphBuilder commits = context.createGraphBuilder(context.getRepository(), context.getTracker());
            CommitFiles files = new CommitFiles(context);
            for (Object item : context.getStatus().getRows()) {
                CommitRow row = (CommitRow) item;
                // With counts off, both figures passed to RowEntry are null. With counts on,
                // figures[0] and figures[1] become its two count arguments, in that order.
                int[] figures = counts ? files.aheadBehind(row.getRef()) : null;
                rows.add(new RowEntry(row, commits.getNode(row.getCommitId()).getInfo(), figures != null ? Integer.valueOf(figures[0]) : null,
                        figures != null ? Integer.valueOf(figures[1]) : null, row.getRef()));
            }
        } catch (GitException e) {
            // The failure is only logged at debug level, and the rows collected so far are still
            // delivered below.
            log.debug(e.getMessage());
        }
        UiThread.invokeLater(new Runnable() {
            public void run() {
                onLoaded(rows);
            }
        });
    }
}
