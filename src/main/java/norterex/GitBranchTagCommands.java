/*
 * Runs git's for-each-ref, branch and tag subcommands through the inherited execute method. Each
 * call builds an argument list and passes the caller's Monitor; getRows instead passes an inline
 * monitor that parses every output line into a CommitPair of commit and short ref name. The
 * tag-creating methods write a non-null message to a temporary file in the repository directory,
 * pass it with -F, and delete it in a finally block whether or not git succeeds.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GitBranchTagCommands extends GitCommandRunner implements RowSource {

  public GitBranchTagCommands( RepositoryContext repositoryContext ) {
    super( repositoryContext );
  }

  /**
   * One row per branch, remote branch and tag under its short name ("main", "origin/main",
   * "v1.0"); an annotated tag gives its commit. Symbolic refs (origin/HEAD) and refs to a tree or
   * blob are left out.
   */
  public List getRows() throws GitException {
    final List rows = new ArrayList();
    List args = new ArrayList();
    // Requests five tab-separated fields (%09 is a tab): the ref's object, the peeled object of an
    // annotated tag (empty otherwise), the symref target, the peeled type joined to the ref's own
    // type, and the full ref name.
    args.add( "--format=%(objectname)%09%(*objectname)%09%(symref)%09%(*objecttype)%(objecttype)%09%(refname)" );
    args.add( "refs/heads" );
    args.add( "refs/remotes" );
    args.add( "refs/tags" );
    execute( "for-each-ref", args, new Monitor() {
      public void handleOutput( String line ) {
        // With a limit of 5 the ref name always stays whole in the last field.
        String[] fields = line.split( "\t", 5 );
        // the type field is "commit" for a branch, "committag" for an annotated tag of a commit
        if( fields.length == 5 && fields[ 2 ].length() == 0 && fields[ 3 ].startsWith( "commit" ) ) {
          // Drops "refs/" and the segment after it. For "refs/remotes/origin/main" the search for
          // '/' starts at index 5 and finds index 12, which leaves "origin/main".
          String name = fields[ 4 ].substring( fields[ 4 ].indexOf( '/', "refs/".length() ) + 1 );
          // An annotated tag has a non-empty peeled object, and that is the commit; a branch or
          // lightweight tag uses its own object.
          CommitId commit = new CommitId( fields[ 1 ].length() > 0 ? fields[ 1 ] : fields[ 0 ] );
          rows.add( new CommitPair( commit, new RefName( name ), null ) );
        }
      }

      // Error output lines are dropped.
      public void handleError( String line ) {
      }
    }, false, new ProgressPrefixMatcher[ 0 ] );
    return rows;
  }

  public BranchInfo getBranch( String refName ) {
    unsupported();
    return null;
  }

  public List listBranches() {
    unsupported();
    return null;
  }

  public void createBranch( String name, boolean force, Monitor monitor )
    throws GitException {
    List args = new ArrayList();
    args.add( name );
    if( force ) {
      args.add( "-f" );
    }
    execute( "branch", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
  }

  public void createTrackingBranch( String name,
                                    StartPoint startPoint,
                                    boolean force,
                                    boolean track,
                                    Monitor monitor ) throws GitException {
    List args = new ArrayList();
    // Tracking is always stated explicitly, so git's configured default never decides it.
    args.add( track ? "--track" : "--no-track" );
    if( force ) {
      args.add( "-f" );
    }
    args.add( name );
    args.add( startPoint.getName() );
    execute( "branch", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
  }

  public void deleteBranch( String branchName,
                            boolean force,
                            Monitor monitor ) throws GitException {
    List args = new ArrayList();
    // note: deleting a branch is always forced
    args.add( "-D" );
    if( force ) {
      args.add( "-f" );
    }
    args.add( branchName );
    execute( "branch", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
  }

  public void renameBranch( String oldName, String newName, Monitor monitor )
      throws GitException {
    List args = new ArrayList();
    args.add( "-M" ); //rename, overwrite if necessary
    args.add( oldName );
    args.add( newName );
    execute( "branch", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
  }

  public void setUpstream( RefName localBranch,
                           RefName remoteBranch,
                           Monitor monitor ) throws GitException {
    List args = new ArrayList();
    args.add( "--set-upstream-to=" + remoteBranch.getName() );
    args.add( localBranch.getName() );
    execute( "branch", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
  }

  public void removeUpstream( RefName localBranch, Monitor monitor ) {
    unsupported();
  }

  public void createTag( String name,
                         boolean force,
                         String message,
                         Monitor monitor )
    throws GitException {
    // The message file is created before any arguments are built, so a failure to write it stops
    // the call before git runs.
    File file = createMessageFile( message );
    List args = new ArrayList();
    args.add( name );
    if( force ) {
      args.add( "-f" );
    }
    // Without a message git creates a lightweight tag; with -F git creates an annotated tag that
    // uses the file's text.
    if( file != null ) {
      args.add( "-F" );
      args.add( file.getAbsolutePath() );
    }
    try {
      execute( "tag", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
    } finally {
      if( file != null ) {
        file.delete();
      }
    }
  }

  public void createAnnotatedTag( String name,
                                  StartPoint startPoint,
                                  String message,
                                  Monitor monitor ) throws GitException {
    File file = createMessageFile( message );
    List args = new ArrayList();
    if( file != null ) {
      args.add( "-F" );
      args.add( file.getAbsolutePath() );
    }
    // The tag is placed on the start point's name rather than on the current HEAD.
    args.add( name );
    args.add( startPoint.getName() );
    try {
      execute( "tag", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
    } finally {
      if( file != null ) {
        file.delete();
      }
    }
  }

  public void deleteTag( String name, Monitor monitor ) throws GitException {
    List args = new ArrayList();
    args.add( "-d" );
    args.add( name );
    execute( "tag", args, monitor, false, new ProgressPrefixMatcher[ 0 ] );
  }

  /**
   * Returns null for a null message. Otherwise it returns a new file named addTag-…-message.txt in
   * the repository directory that holds the message, and the caller must delete it.
   */
  private File createMessageFile( String message ) throws GitException {
    File result = null;
    if( message != null ) {
      try {
        result = File.createTempFile( "addTag-",
                                      "-message.txt",
                                      getRepositoryContext().getDirectory() );
      } catch( IOException exception ) {
        // I/O failures are reported as GitException so callers handle a single exception type.
        throw new GitException( "Could not create file for saving the tag message.",
                                 exception );
      }
      try {
        TempDirs.writeText( result, message );
      } catch( IOException exception ) {
        throw new GitException( "Could not write the tag message to file '"
                                 + result.getAbsolutePath()
                                 + "'.",
                                 exception );
      }
    }
    return result;
  }

}
