/*
 * Background task that creates a directory if needed and initializes it from a source value. On
 * success it then runs a callback on the UI thread.
 */
package norterex;

import java.io.File;

final class DirectoryInitTask extends RepositoryTask {
    private static final Logger LOG = LogFactory.getLogger( "sg.command.init" );

    private final Runnable onSuccess;
    private final File directory;
    private final ValueSource source;


    public DirectoryInitTask( File directory, ValueSource source, Runnable onSuccess ) {
        this.directory = Preconditions.checkNotNull( directory );
        this.source = Preconditions.checkNotNull( source );
        this.onSuccess = Preconditions.checkNotNull( onSuccess );
    }


    /**
     * Opens the repository context for the directory before the directory is created. The finally
     * block refreshes the tracker even when mkdirs or initialization fails. onSuccess is scheduled
     * only when no exception escaped, so a failed run never triggers it.
     */
    public void execute( RepositoryContextFactory checkoutCache, Monitor monitor, RepositoryUpdater updater, ProgressTarget target, Cancellable cancellable ) throws GitException {
        LOG.info( "Init " + directory );

        RepositoryContext context = checkoutCache.open( new WorkTreeRoot( directory ) );
        try {
            if( !directory.isDirectory() ) {
                // mkdirs returns false when nothing could be created, and that case is turned into
                // a GitException naming the absolute path.
                if( !directory.mkdirs() ) {
                    throw new GitException( "Could not create directory '" + directory.getAbsolutePath() + "'." );
                }
            }
            DirectoryInitializer initializer = new DirectoryInitializer( InitPolicies.DEFAULT );
            initializer.initialize( source.getValue(), directory ).run( monitor );
        } finally {
            context.refreshTracker();
        }
        UiThread.invokeLater( onSuccess );
    }
}
