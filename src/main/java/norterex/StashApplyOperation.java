/*
 * Repository operation that applies one stash, with flags for restoring the index and dropping the
 * stash, to a repository path given by the base class.
 */
package norterex;

import java.util.Set;

final class StashApplyOperation extends RepositoryOperation {

    private final CommitId stash;
    private final boolean restoreIndex;
    private final boolean dropStash;

    public StashApplyOperation( Set repositories, CommitId stash, boolean restoreIndex, boolean dropStash ) {
        super( repositories );
        this.stash = Preconditions.checkNotNull( stash );
        this.restoreIndex = restoreIndex;
        this.dropStash = dropStash;
    }

    @Override
    protected void execute( RepositoryPath repo,
                          RepositoryContext context,
                          Monitor monitor,
                          RepositoryUpdater updater,
                          ProgressTarget target,
                          Cancellable cancel ) throws GitException {
        // The log line records the stash and both flags, and the progress message shows the
        // repository's display name.
        log.info( "Stash apply " + repo + ": " + stash + " (restoreIndex=" + restoreIndex + ";dropStash=" + dropStash + ")" );
        target.setMessage( Strings.format( "Applying stash to " + repo.getRepository().toDisplayString( FileNode.root ) ) );
        context.getStashCommands().apply( stash, restoreIndex, dropStash, monitor );
        // Runs only after apply returns without throwing, and refreshes the repository at full
        // depth so that later views see the changed working tree.
        updater.update( repo, Depth.full );
    }
}
