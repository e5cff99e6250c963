/*
 * Maps a log entry to the commit info that the panel's mapped columns and row filter read; an
 * entry without a commit gives null.
 */
package norterex;

class CommitInfoMapper
  implements ValueMapper
{
  final CommitTablePanel owner;

  CommitInfoMapper(CommitTablePanel owner)
  {
    this.owner = owner;
  }

  /**
   * An entry without a commit maps to null.
   */
  public CommitInfo map(LogEntry entry) {
    CommitNode commit = entry.getCommit();
    return commit != null ? commit.getInfo() : null;
  }

  /**
   * This is the untyped entry point that callers use through the interface; it casts the item to a
   * log entry and delegates to the typed map.
   */
  public Object map(Object item) {
    return map((LogEntry)item);
  }
}
