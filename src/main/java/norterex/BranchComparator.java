/*
 * Orders branch nodes by the timestamp of their commit, then by node key when the timestamps are
 * equal. A node without a commit sorts before any node with one, and two such nodes compare equal.
 * The raw compare casts both arguments to BranchNode and delegates to compareItems; the private
 * constructor leaves INSTANCE as the only instance.
 */
package norterex;

import java.util.Comparator;

final class BranchComparator implements Comparator
{
   public static final BranchComparator INSTANCE = new BranchComparator();

   private BranchComparator()
   {
   }

   public int compareItems( final BranchNode node1, final BranchNode node2 )
   {
      CommitNode commit1 = node1.getCommit();
      CommitNode commit2 = node2.getCommit();
      if ( commit1 == null ) {
         return commit2 == null ? 0 : -1;
      }
      if ( commit2 == null ) {
         return 1;
      }

      int result = ObjectUtil.compare( commit1.getTimestamp(), commit2.getTimestamp() );
      if ( result != 0 ) {
         return result;
      }

      // Keys are cast to Comparable, so both keys must be mutually comparable.
      return ObjectUtil.compare( (Comparable)node1.getKey(), (Comparable)node2.getKey() );
   }

   public int compare( Object o1, Object o2 )
   {
      return compareItems( (BranchNode)o1, (BranchNode)o2 );
   }

}
