/*
 * Holds an entry together with copies of the added and removed lists, so later changes to the
 * caller's lists do not show; the getters return read-only views. A null list fails in the
 * constructor.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectionItem
{
   private final SelectionEntry item;
   private final List added;
   private final List removed;

   public SelectionItem( SelectionEntry item, List added, List removed )
   {
      this.item = item;
      this.added = new ArrayList( added );
      this.removed = new ArrayList( removed );
   }

   @Override
   public String toString()
   {
      return item.toString();
   }

   public SelectionEntry getItem()
   {
      return item;
   }

   public List getAdded()
   {
      return Collections.unmodifiableList( added );
   }

   public List getRemoved()
   {
      return Collections.unmodifiableList( removed );
   }
}
