/*
 * Forwards every list selection event to the owning panel's updateSelection, ignoring the event's
 * details.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeForwarder implements ListSelectionListener
{
   final BranchSelectPanel owner;

   SelectionChangeForwarder( BranchSelectPanel owner )
   {
      this.owner = owner;
   }

   public void valueChanged( ListSelectionEvent event )
   {
      owner.updateSelection();
   }
}
