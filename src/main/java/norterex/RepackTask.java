/*
 * Wraps a repository task so that, after it finishes, each target repository with many loose
 * objects is repacked or cleaned up. wrap reads the post-command settings and returns the task
 * unchanged when neither option is set. execute gives the wrapped task the first 90% of the
 * progress range. It then walks the targets through the last 10% and handles each repository in
 * repackRepository, which refreshes the repository's tracker on every path.
 */
package norterex;

import java.util.Set;

/**
 * Wraps another task and repacks the specified repositories afterwards.
 *
 */
public final class RepackTask extends RepositoryTask {
	private static final Logger log = LogFactory.getLogger( "sg.command.repack" );
	private final RepositoryTask delegate;
	private final boolean aggressive;
	private final Set targets;

	public static RepositoryTask wrap( RepositoryTask delegate, Set targets, PostCommandSettingsSource source ) {
		PostCommandSettings settings = source.getPostCommandSettings();
		boolean always = settings.getRepackAfterCommand();
		// When both settings are on, aggressive wins, so clean-up runs instead of a plain repack.
		boolean aggressive = settings.getCleanUpAfterCommand();
		if ( !always && !aggressive )
			return delegate;
		return new RepackTask( delegate, targets, aggressive );
	}

	private RepackTask( RepositoryTask delegate, Set targets, boolean aggressive ) {
		this.aggressive = aggressive;
		this.delegate = Preconditions.checkNotNull( delegate );
		this.targets = Preconditions.checkNotNull( targets );
	}

	@Override
	public void execute( RepositoryContextFactory cache, Monitor session, RepositoryUpdater fixedInput,
			ProgressTarget progress, Cancellable cancellation ) throws GitException {
		this.delegate.execute( cache, session, fixedInput, SubProgress.create( progress, 0.0, 0.9 ), cancellation );
		ProgressIterator iterator = new ProgressIterator( this.targets, SubProgress.create( progress, 0.9, 1.0 ) );
		while ( iterator.hasNext() ) {
			// Every element of targets must be a FileCacheLookup, or this cast throws.
			FileCacheLookup fileCache = (FileCacheLookup)iterator.next();
			// The iterator itself is the progress target, so each repository reports within its
			// own share of the final 10%.
			repackRepository( fileCache, cache, session, iterator );
		}
	}

	private void repackRepository( FileCacheLookup key, RepositoryContextFactory cache, Monitor session, ProgressTarget progress ) throws GitException {
		RepositoryContext repository = cache.open( key );
		try {
			RepositoryMaintenance tasks = repository.getMaintenance();
			// Threshold check: 250 loose objects skips the repository, while 251 triggers the
			// repack or clean-up.
			if ( HousekeepingTask.countLooseObjects( repository ) <= 250 )
				// Skip this repository, fewer loose objects than threshold
				return;
			if ( this.aggressive ) {
				RepackTask.log.info( "Cleanup " + key );
				tasks.cleanUp( false, session, new ProgressMonitorAdapter( progress ) );
			} else {
				RepackTask.log.info( "Repack " + key );
				tasks.repack( session, new ProgressMonitorAdapter( progress ) );
			}
			// A count above 125 after the operation only produces a warning through the session;
			// the task does not fail.
			if ( HousekeepingTask.countLooseObjects( repository ) > 125 )
				session.handleError( "warning: There are still loose objects after repacking which probably can be pruned. You should consider to force a Clean Up." );
		} finally {
			// finally also runs on the early return above, so even skipped repositories get
			// refreshTracker.
			repository.refreshTracker();
		}
	}
}
