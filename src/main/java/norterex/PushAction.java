/*
 * Collects the remotes of the first selected working tree's origins, asks the user for the push
 * options through PushDialog, and passes a PushOperation to the executor. If no origin yields a
 * remote, an error is shown and nothing runs, and a cancelled dialog also ends the action.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Push: pushes the current branch of the selected working tree to a remote, or has git push as it
 * is configured.
 */
final class PushAction extends AbstractCommand {
    static final String TITLE = "Push";

    private final ActionFactory services;

    PushAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.services = services;
        scope.addAction(this);
    }

    protected void perform(Event e) {
        // Only the first working tree of the context is pushed.
        WorkingTree tree = (WorkingTree) ((CommandContext) e).getWorkingTrees().iterator().next();
        TaskContext owner = environment.getTaskContext();
        List remotes = new ArrayList();
        // Origins without a remote are skipped, so only usable remotes reach the dialog.
        for (Iterator it = FetchAction.listOrigins(tree).iterator(); it.hasNext(); ) {
            Remote remote = ((Origin) it.next()).getRemote();
            if (remote != null) {
                remotes.add(remote);
            }
        }
        if (remotes.isEmpty()) {
            MessageDialogs.showError(TITLE, "No remote was found.", "The working tree has no remote repository to push to.", owner);
            return;
        }
        String branch = getCurrentBranch(tree.getDirectory());
        PushDialog dialog = new PushDialog(remotes, branch, services.getPushSettings());
        if (!MessageDialogs.showDialog(dialog, owner)) {
            return;
        }
        Map remoteIds = new HashMap();
        // With the current branch chosen, the remote is addressed by the name picked in the
        // dialog; otherwise RemoteId.DEFAULT leaves the target to git's configuration.
        remoteIds.put(tree, dialog.isPushCurrentBranch() ? new RemoteId(new RemoteAddress(dialog.getRemote().getName())) : RemoteId.DEFAULT);
        // E.g. branch "main" gives one ref spec from main to refs/heads/main; the configured
        // choice passes no ref specs.
        List refSpecs = dialog.isPushCurrentBranch() ? Collections.singletonList(new RemoteRef(branch, "refs/heads/" + branch)) : Collections.EMPTY_LIST;
        environment.getExecutor().run(new PushOperation(remoteIds, refSpecs, dialog.isConfigureTracking(), dialog.isForce(), null, owner),
                new TaskTitle(TITLE));
    }

    /**
     * The branch HEAD is on, or null when HEAD is detached or cannot be read.
     */
    static String getCurrentBranch(File workTree) {
        HeadInfo head = new RepositoryHandle(RepositoryHandle.resolveGitDir(workTree)).getHead();
        return head != null ? head.getName() : null;
    }
}
