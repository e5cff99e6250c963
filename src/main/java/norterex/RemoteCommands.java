/*
 * Runs git fetch, pull and push for a repository context through the inherited execute. Each call
 * builds an argument list of options, then the local branch name, then one argument per remote
 * ref, and passes an output handler: pull outcomes go to PullOutcomeMessages, and push uses
 * NonFastForwardRejectHandler with progress matchers. Both public methods are synchronized on the
 * instance.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RemoteCommands extends GitCommandRunner implements Pusher
{
   public RemoteCommands( RepositoryContext context )
   {
      super( context );
   }

   /**
    * A null method means fetch only, with no integration. Methods other than REBASE add
    * --no-rebase, MERGE also --no-commit. Calls on one instance run one at a time.
    */
   public synchronized void pull( RemoteAddress localBranch, IntegrationType method, List<RemoteRef> remoteBranches, Monitor outputProvider )
      throws GitException
   {
      if ( method == null ) {
         // Fetch passes no options and no progress matchers.
         runRemote( "fetch", Collections.<String>emptyList(), localBranch.getName(), remoteBranches, outputProvider );
      }
      else {
         List<String> args = new ArrayList<String>();
         if ( method == IntegrationType.MERGE ) {
            args.add( "--no-commit" );
         }
         else if ( method == IntegrationType.REBASE ) {
            args.add( "--rebase" );
         }
         // Today's git refuses to pull divergent branches unless told to merge or rebase.
         if ( method != IntegrationType.REBASE ) {
            args.add( "--no-rebase" );
         }
         args.add( localBranch.getName() );
         // For example, MERGE with branch b and one ref r gives "--no-commit --no-rebase b"
         // followed by the argument of r.
         args.addAll( toRemoteArgs( remoteBranches ) );
         // Pull passes an empty matcher array, so no progress is reported.
         execute( "pull", args, new PullOutcomeMessages( this, outputProvider, new ProgressPrefixMatcher[0], method ), true );
      }
   }

   public synchronized void push( RemoteAddress localBranch, List<RemoteRef> remoteBranches, boolean force, Monitor outputProvider, ProgressTarget fileProgressHandler )
      throws GitException
   {
      List<String> args = new ArrayList<String>();
      // --force comes before the branch name.
      if ( force ) {
         args.add( "--force" );
      }
      args.add( localBranch.getName() );
      args.addAll( toRemoteArgs( remoteBranches ) );
      execute( "push", args, new NonFastForwardRejectHandler( this, outputProvider, createProgressListeners( fileProgressHandler ) ), true );
   }

   private void runRemote( String cmd, List<String> preArgs, String localBranchName, List<RemoteRef> remoteBranches, Monitor outputProvider,
                                   ProgressPrefixMatcher... progressListener )
      throws GitException
   {
      List<String> args = new ArrayList<String>( preArgs );
      args.add( localBranchName );
      args.addAll( toRemoteArgs( remoteBranches ) );
      execute( cmd, args, outputProvider, true, progressListener );
   }

   /**
    * For null or empty refs, nothing follows the branch name; the empty list returned is only read
    * by addAll.
    */
   private static List<String> toRemoteArgs( List<RemoteRef> references )
   {
      if ( references == null || references.isEmpty() ) {
         return Collections.emptyList();
      }

      List<String> args = new ArrayList<String>();
      for( RemoteRef reference : references ) {
         args.add( reference.toArgument() );
      }
      return args;
   }

   private static ProgressPrefixMatcher[] createProgressListeners( ProgressTarget listener )
   {
      // Both matchers feed the same handler. "Compressing objects" comes first and is given 0.0
      // to 0.1, "Writing objects" (the transfer) 0.1 to 1.0.
      return new ProgressPrefixMatcher[]{
         new ProgressPrefixMatcher( listener, 0.0, 0.1, "Compressing objects: " ),
         new ProgressPrefixMatcher( listener, 0.1, 1.0, "Writing objects: " )
      };
   }
}
