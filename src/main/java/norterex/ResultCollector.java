/*
 * Collects status results into two lists. addEntry keeps directory entries whose status code
 * passes the path filter, and addResult keeps file results whose tree status and flags pass the
 * pair filter. Both build a RepositoryPath from the given cache lookup and the path.
 * scheduleUpdate queues an UpdateTask on the UI thread, and subclasses define consume to handle
 * each batch.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class to collect results step-by-step and update the sink if necessary.
 *
 */
public abstract class ResultCollector implements ResultSink {

  final List results = new ArrayList();
  final List entries = new ArrayList();
  private final SetPairFilter filter;
  private final PathFilter selector;
  final SelectionContext context;

  protected abstract void consume( ResultBatch batch );

  protected ResultCollector( SetPairFilter filter,
                             PathFilter selector,
                             SelectionContext context ) {
    // WidthGroup and selector are required; the context may be null.
    this.filter = Preconditions.checkNotNull( filter );
    this.selector = Preconditions.checkNotNull( selector );
    this.context = context;
  }

  public final void addEntry( FileStatusEntry entry, FileCacheLookup lookup ) {
    if( selector.accepts( entry.getStatusCode() ) ) {
      RepositoryPath repository = new RepositoryPath( lookup, entry.getPath() );
      entries.add( new DirectoryResult( repository, entry.getStatusCode() ) );
    }
  }

  public final void addResult( FileStatus status, FileCacheLookup lookup ) {
    TreeStatus treeStatus = status.getTreeStatus();
    StatusFlags statusFlags = status.getStatusFlags();
    if( filter.accepts( treeStatus, statusFlags ) ) {
      RepositoryPath repository = new RepositoryPath( lookup, status.getPath() );
      // A missing tree status is allowed and maps to EntryType.NONE; status flags must be
      // non-null.
      EntryType entryKind = treeStatus != null ? treeStatus.getKind() : EntryType.NONE;
      StatusType statusType = statusFlags.getType();
      FileResult result = new FileResult( repository, entryKind, statusType );
      results.add( result );
    }
  }

  public final void scheduleUpdate() {
    UiThread.invokeLater( new UpdateTask( this ) );
  }

}
