package norterex;

public abstract class CommandRunner implements Command {

  public static final Logger LOG = LogFactory.getLogger( "sg.command" );

  private final TaskContext context;

  protected abstract void execute( ProgressTarget progress, Cancellable cancellable )
    throws GitException, CommandException;

  protected CommandRunner( TaskContext context ) {
    this.context = context;
  }

  /**
   * GitException is logged at trace level and shown as a git error, so it never reaches the
   * caller. CommandException still propagates.
   */
  public final void perform( ProgressTarget progress, Cancellable cancellable )
    throws CommandException {
    try {
      execute( progress, cancellable );
    } catch( GitException exception ) {
      LOG.trace( exception.getMessage(), exception );
      ErrorHandler.showGitError( exception, context );
    }
  }

}
