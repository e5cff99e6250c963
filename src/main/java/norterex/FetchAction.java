/*
 * Runs a fetch for the working trees in the current command context. It resolves which remote
 * origins each tree should fetch, lets the user confirm options in a fetch dialog, and hands a
 * fetch task to the environment's executor. perform, canFetch and isEnabled receive a generic
 * event and cast it to CommandContext, so the event must be one. The static resolveOriginMap and
 * listOrigins read each tree's Git configuration. Any problem they find is shown to the user in an
 * error dialog and signaled to the caller by returning null.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Command for fetching repositories from origins.
 */
public final class FetchAction extends AbstractCommand {
    private static final Logger log = LogFactory.getLogger("sg.command.fetch");

    /**
     * Handed to every FetchTask created below.
     */
    private final RepositoryHandles resolver;

    private final RepositoryManager repositoryManager;

    public FetchAction(RepositoryManager repositoryManager, CommandContext commandContext, TaskQueue taskQueue,
            RepositoryHandles resolver) {
        super(commandContext, taskQueue);
        this.resolver = resolver;
        this.repositoryManager = Preconditions.checkNotNull(repositoryManager);

        // Registers itself on the command context so it is told when that changes.
        commandContext.addAction(this);
    }

    /**
     * Enabled whenever the context holds at least one working tree.
     */
    protected boolean isEnabled(CommandContext commandContext) {
        return commandContext.getWorkingTrees().size() > 0;
    }

    protected void fetchRepository(CommandContext commandContext) {
        Set workingTrees = commandContext.getWorkingTrees();
        TaskContext mainWindow = this.environment.getTaskContext();

        Map treesWithOrigins =
            resolveOriginMap(workingTrees, FetchTexts.getFetchTitle(), mainWindow);
        // A null map means resolveOriginMap has already shown its own error, so returning here
        // avoids showing a second dialog.
        if (treesWithOrigins == null) {
            return;
        }
        // An empty map only arises from an empty set of trees. With one tree lacking origins, or
        // several trees that fail to resolve, resolveOriginMap returns null instead.
        if (treesWithOrigins.isEmpty()) {
            MessageDialogs.showError(FetchTexts.getFetchTitle(), FetchTexts.getNoOriginsMessage(), FetchTexts.getNoOriginsDetails(), mainWindow
            );
            return;
        }

        // Settings are read for all selected trees together and seed the dialog. When the dialog
        // is dismissed, nothing is queued.
        FetchSettings settings =
            repositoryManager.getFetchSettings(RepositoryCollection.of(workingTrees));
        FetchDialog dialog = new FetchDialog(treesWithOrigins, settings);
        if (!MessageDialogs.showDialog(dialog, mainWindow)) {
            return;
        }
        // The task fetches the origins returned by the dialog, not the map that was resolved
        // above.
        Map origins = dialog.getOrigins();
        Preconditions.checkNotNull(origins);
        IntegrationType integrationType = dialog.getIntegrationType();
        boolean fetchTags = dialog.isFetchTags();
        boolean pruneWhenFetching = dialog.isPrune();
        // MERGE_COMMIT, MERGE and REBASE each get their own caption. Any other value, including
        // null, falls through to the fetch-only caption.
        String caption = integrationType == IntegrationType.MERGE_COMMIT ?
                FetchTexts.getMergeCommitCaption() :
                integrationType == IntegrationType.MERGE ?
                        FetchTexts.getMergeCaption() :
                        integrationType == IntegrationType.REBASE ?
                                FetchTexts.getRebaseCaption() :
                                FetchTexts.getFetchOnlyCaption();
        FetchTask task = new FetchTask(origins, integrationType, fetchTags,
            pruneWhenFetching, resolver, repositoryManager.getTaskSettings(),
            mainWindow);
        // The fetch task is wrapped by RepackTask together with the same trees and manager before
        // it runs under the chosen caption.
        this.environment.getExecutor().run(
            RepackTask.wrap(task, workingTrees, repositoryManager),
            new TaskTitle(caption));
    }

    /**
     * Fetching is allowed only once the context reports itself ready.
     */
    protected boolean canFetch(CommandContext commandContext) {
        return commandContext.isReady();
    }

    @Override
    protected boolean canFetch(Event e) {
        return canFetch((CommandContext) e);
    }

    @Override
    protected void perform(Event e) {
        fetchRepository((CommandContext) e);
    }

    @Override
    protected boolean isEnabled(Event e) {
        return isEnabled((CommandContext) e);
    }

    /**
     * With one tree, all of its origins are returned unfiltered in a mutable HashMap. With several
     * trees, each tree must resolve to exactly one origin, and the first tree that does not stops
     * the whole resolution with an error naming its directory. An empty set of trees reaches the
     * loop and returns an empty map.
     */
    public static Map resolveOriginMap(Set workingTrees,
            String title, TaskContext context) {

        if (workingTrees.size() == 1) {
            WorkingTree workingTree = (WorkingTree) workingTrees.iterator().next();
            List origins = listOrigins(workingTree);
            if (origins.isEmpty()) {
                MessageDialogs.showError(title,
                    FetchTexts.getNoOriginsMessage(), FetchTexts.getNoOriginsDetails(), context);
                return null;
            }
            return new HashMap(Collections.singletonMap(workingTree, origins));
        }

        // collect origins of all working trees and resolve unambiguous
        // branches
        Map treesWithOrigins = new HashMap();
        for (Iterator itWT = workingTrees.iterator(); itWT.hasNext();) {
            Origin flaggedOrigin = null;
            WorkingTree workingTree = (WorkingTree) itWT.next();
            List origins = listOrigins(workingTree);
            for (Iterator itOrigin = origins.iterator(); itOrigin.hasNext();) {
                Origin origin = (Origin) itOrigin.next();
                Remote remote = origin.getRemote();
                // First preference is the remote flagged as origin. Example: remotes origin and
                // backup, where only origin reports isOrigin, give the singleton list [origin].
                // Two flagged remotes make the tree ambiguous and abort.
                if (remote != null && remote.isOrigin()) {
                    if (flaggedOrigin != null) {
                        MessageDialogs.showError(
                            title,
                            "No unique origin location was found for working tree "
                                    + workingTree.getDirectory().getAbsolutePath(
                                    ) + ".",
                            null, context);
                        return null;
                    }
                    flaggedOrigin = origin;
                }
            }
            if (flaggedOrigin != null) {
                treesWithOrigins.put(workingTree, Collections.singletonList(flaggedOrigin));
                continue;
            }
            // Used only when no Git remote is flagged. A single SVN remote is then taken, and two
            // SVN remotes abort in the same way.
            Origin svnOrigin = null;
            for (Iterator itOrigin = origins.iterator(); itOrigin.hasNext();) {
                Origin candidate = (Origin) itOrigin.next();
                if (candidate.getSvnRemote() != null) {
                    if (svnOrigin != null) {
                        MessageDialogs.showError(
                            title,
                            "No unique origin SVN remote location was found for working tree "
                                    + workingTree.getDirectory().getAbsolutePath(
                                    ) + ".",
                            null, context);
                        return null;
                    }
                    svnOrigin = candidate;
                }
            }
            if (svnOrigin != null) {
                treesWithOrigins.put(workingTree, Collections.singletonList(svnOrigin));
                continue;
            }
            // A tree with neither a flagged remote nor an SVN remote ends resolution for every
            // tree, even trees that already resolved.
            MessageDialogs.showError(title,
                "No origin was found for working tree " +
                        workingTree.getDirectory().getAbsolutePath(
                        ) + ".", null, context);
            return null;
        }
        return treesWithOrigins;
    }

    /**
     * Builds one Origin per Git remote, in the configuration's remote order, followed by one
     * Origin per SVN remote. A GitException while loading the configuration is logged at trace
     * level and becomes an empty list, which the callers above report as no origins.
     */
    public static List listOrigins(WorkingTree workingTree) {
        try {
            GitConfig status =
                GitConfig.load(workingTree.getDirectory());
            List origins = new ArrayList();
            for (Iterator it = status.getRemotes().iterator(); it.hasNext();) {
                Remote remote = (Remote) it.next();
                // Collects the tracked branches of the local branches configured for this remote.
                // Local branches without a tracked branch are skipped.
                Set trackedBranches = new RefSet();
                List localBranches = status.getLocalBranches(remote);
                for (Iterator it2 = localBranches.iterator(); it2.hasNext();) {
                    LocalBranch localBranch = (LocalBranch) it2.next();
                    RefName trackedBranch = localBranch.getTrackedBranch();
                    if (trackedBranch != null) {
                        trackedBranches.add(trackedBranch);
                    }
                }
                origins.add(new Origin(remote, trackedBranches));
            }

            Iterator it = status.getSvnRemotes().iterator();
            while (it.hasNext()) {
                SvnRemote svnRemote = (SvnRemote) it.next();
                origins.add(new Origin(svnRemote));
            }
            return origins;
        } catch (GitException e) {
            log.trace(e.getMessage(), e);
            return Collections.emptyList();
        }
    }

}
