/*
 * An action that, when performed, selects a history entry in a target. Its name is the prefix
 * followed by the quoted revision: the formatted commit, or the entry's file name when there is no
 * commit. For example, prefix "Restore" and file a.txt give "Restore 'a.txt'".
 */
package norterex;

final class RestoreAction extends AppAction
{
   private final HistoryEntry entry;
   private final SelectionTarget target;

   public RestoreAction( String actionTitlePrefix, HistoryEntry entry, SelectionTarget target, Formats projectComponent )
   {
      this.entry = Preconditions.checkNotNull( entry );
      this.target = Preconditions.checkNotNull( target );

      final String revision;
      final CommitNode commit = entry.getCommit();
      if ( commit != null ) {
         revision = RevisionFormatter.format( commit.getCommit(), projectComponent );
      }
      else {
         revision = entry.getFile().getName();
      }
      setName( actionTitlePrefix + " '" + revision + "'" );
   }

   @Override
   public void perform()
   {
      SelectionSupport.select( target, entry );
   }
}
