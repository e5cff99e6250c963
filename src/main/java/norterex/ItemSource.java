package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The commit graph a log window shows. It loads further commits in the background; its listeners
 * hear of a new graph and of every load on the event thread.
 */
final class ItemSource {
    private final List listeners = new ArrayList();
    private final LocalRepository repository;
    private final TaskContext context;
    private final WorkerQueue loader = new WorkerQueue(null, "LogLoader");
    private CommitGraph graph;
    private GraphModel model;
    private RepositoryContext opened;

    ItemSource(LocalRepository repository, TaskContext context) {
        this.repository = repository;
        this.context = context;
    }

    void addListener(RefreshJob listener) {
        listeners.add(listener);
    }

    CommitGraph getGraph() {
        return graph;
    }

    /**
     * Shows the graph of a model just read, built for the ref (null: the branch HEAD is on).
     */
    void update(GraphModel model, RefName ref, RepositoryContext opened) {
        this.model = model;
        this.opened = opened;
        CommitNode head = model.getHead();
        graph = new CommitGraph(head != null ? head.getCommit() : null, ref != null ? ref : model.getCurrentRef(), model);
        fire();
    }

    /**
     * Loads the commits that are not loaded yet, with the history below them.
     */
    void loadNodes(Set commits, boolean force) {
        final CommitGraph loading = graph;
        if (loading == null || !loading.addCommits(commits, force)) {
            return;
        }
        final GraphModel model = this.model;
        final RepositoryContext opened = this.opened;
        loader.submit(new Runnable() {
            public void run() {
                List ids = new ArrayList();
                for (Object entry : loading.getLoadedNodes()) {
                    ids.add(((CommitLoadEntry) entry).getCommitId());
                }
                try {
                    model.loadCommits(opened, ids, true);
                } catch (final GitException e) {
                    UiThread.invokeLater(new Runnable() {
                        public void run() {
                            ErrorHandler.showGitError(e, context);
                        }
                    });
                }
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        if (graph == loading) {
                            fire();
                        }
                    }
                });
            }
        });
    }

    /**
     * The files the commit changes (CommitFile).
     */
    List readFiles(CommitNode commit) throws GitException {
        return new CommitFiles(repository.open()).read(commit);
    }

    void dispose() {
        loader.dispose();
    }

    private void fire() {
        for (Object listener : new ArrayList(listeners)) {
            ((RefreshJob) listener).sourceChanged();
        }
    }
}
