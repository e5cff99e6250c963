/*
 * Runs a pull of the selected working tree's current branch from one of its remotes, then pushes
 * that branch back to the same remote. perform resolves the remotes through FetchAction, picks one
 * and reads the branch. It then asks for confirmation, naming the remote, the branch and the
 * integration type. Finally it queues one RepositoryTask that executes a FetchTask and then a
 * PushOperation, sharing the executor's cache, monitor, updater and cancellation and splitting its
 * progress in halves.
 */
package norterex;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sync: pulls the changes of the origin into the current branch of the selected working tree
 * (rebasing when Fetch/Pull last rebased, else merging), then pushes the branch to the origin.
 */
final class SyncAction extends AbstractCommand {
    private static final String TITLE = "Sync";

    private final ActionFactory services;
    private final RepositoryHandles handles;

    SyncAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue, RepositoryHandles handles) {
        super(scope, taskQueue);
        this.services = services;
        this.handles = handles;
        scope.addAction(this);
    }

    protected void perform(Event e) {
        Set trees = ((CommandContext) e).getWorkingTrees();
        // Only the first working tree the set's iterator returns is synced, though the whole set
        // still goes to the origin lookup and the fetch settings.
        WorkingTree tree = (WorkingTree) trees.iterator().next();
        TaskContext owner = environment.getTaskContext();
        Map treesWithOrigins = FetchAction.resolveOriginMap(trees, TITLE, owner);
        if (treesWithOrigins == null) {
            return;
        }
        // the remote named origin, else the first remote
        Origin origin = null;
        for (Iterator it = ((List) treesWithOrigins.get(tree)).iterator(); it.hasNext(); ) {
            Origin o = (Origin) it.next();
            // The first non-null remote is taken, and a later one whose remote is origin replaces
            // it, so with several origin remotes the last one wins.
            if (o.getRemote() != null && (origin == null || o.getRemote().isOrigin())) {
                origin = o;
            }
        }
        String branch = PushAction.getCurrentBranch(tree.getDirectory());
        if (origin == null || branch == null) {
            MessageDialogs.showError(TITLE, origin == null ? FetchTexts.getNoOriginsMessage() : "HEAD is not on a branch.", null, owner);
            return;
        }
        String remote = origin.getRemote().getName();
        FetchSettings settings = services.getFetchSettings(RepositoryCollection.of(trees));
        // Any merge type other than REBASE falls back to a merge commit.
        IntegrationType type = settings.getMergeType() == IntegrationType.REBASE ? IntegrationType.REBASE : IntegrationType.MERGE_COMMIT;
        // Example prompt: "Pull the changes of origin into main (rebase), then push main to
        // origin?"
        if (!MessageDialogs.confirm(TITLE, "Pull the changes of " + remote + " into " + branch + (type == IntegrationType.REBASE ? " (rebase)"
                : " (merge)") + ", then push " + branch + " to " + remote + "?", null, TITLE, false, owner)) {
            return;
        }
        final RepositoryTask pull = new FetchTask(Collections.singletonMap(tree, origin), type, false, false, handles,
                services.getTaskSettings(), owner);
        // The push names the remote by its name as the address and maps the branch onto itself,
        // e.g. main to refs/heads/main.
        final RepositoryTask push = new PushOperation(Collections.singletonMap(tree, new RemoteId(new RemoteAddress(remote))),
                Collections.singletonList(new RemoteRef(branch, "refs/heads/" + branch)), false, false, null, owner);
        environment.getExecutor().run(new RepositoryTask() {
            public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
                    Cancellable cancellable) throws GitException {
                // A GitException from the pull ends the task before the push runs, so a failed
                // pull is never followed by a push.
                pull.execute(cache, monitor, updater, SubProgress.create(progress, 0.0, 0.5), cancellable);
                push.execute(cache, monitor, updater, SubProgress.create(progress, 0.5, 1.0), cancellable);
            }
        }, new TaskTitle(TITLE));
    }
}
