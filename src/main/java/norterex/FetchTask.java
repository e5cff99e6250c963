/*
 * Fetches or pulls each working tree in the origins map, reporting progress per tree and stopping
 * before the next tree once cancelled. For each tree it opens a repository context to get that
 * tree's git environment. It copies the environment, adds the extra configuration in
 * GIT_CONFIG_PARAMETERS, and pulls from the origin's remote through a new context built on the
 * copy.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches each working tree from its origin and, unless fetch only, integrates the changes into
 * its current branch (git pull). Fetching all tags, pruning and updating submodules are passed to
 * git as configuration of the run.
 */
public final class FetchTask extends RepositoryTask {
    private final Map origins;
    private final IntegrationType integrationType;
    private final boolean fetchTags;
    private final boolean prune;
    private final RepositoryHandles handles;
    private final FetchSettings settings;

    public FetchTask(Map origins, IntegrationType integrationType, boolean fetchTags, boolean prune, RepositoryHandles handles,
            FetchSettings settings, TaskContext context) {
        this.origins = origins;
        this.integrationType = integrationType;
        this.fetchTags = fetchTags;
        this.prune = prune;
        this.handles = handles;
        this.settings = settings;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        ProgressIterator trees = new ProgressIterator(origins.keySet(), progress);
        while (trees.hasNext() && !cancellable.isCancelled()) {
            WorkingTree tree = (WorkingTree) trees.next();
            Origin origin = (Origin) origins.get(tree);
            // An origin without a git remote ends the whole run with a GitException; trees handled
            // before it are not undone here.
            if (origin.getRemote() == null) {
                throw new GitException("Fetching from the Subversion remote " + origin + " is not supported.");
            }
            WorkTreeRoot workTree = new WorkTreeRoot(tree.getDirectory());
            GitEnvironment git = cache.open(workTree).getSettings();
            // Copied, so the added parameter applies only to this pull and not to the environment
            // the cache returned.
            Map environment = new HashMap(git.getEnvironment());
            // With tags and prune set and remote origin, options is "'remote.origin.tagOpt=--tags'
            // 'fetch.prune=true' ", and trim drops the trailing blank; submodule recursion is
            // added only when integrating.
            String options = (fetchTags ? "'remote." + origin.getRemote().getName() + ".tagOpt=--tags' " : "")
                    + (prune ? "'fetch.prune=true' " : "")
                    + (integrationType != null && settings.isUpdateSubmodules() ? "'submodule.recurse=true'" : "");
            if (options.length() > 0) {
                environment.put("GIT_CONFIG_PARAMETERS", options.trim());
            }
            new RepositoryContextFactory(new GitEnvironment(git.getGitExecutable(), environment, null, null), handles).open(workTree)
                    .getPusher().pull(new RemoteAddress(origin.getRemote().getName()), integrationType, null, monitor);
        }
    }
}
