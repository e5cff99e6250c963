/*
 * Passes list selection events to the wrapped listener, but drops them while the owner panel's
 * adjusting flag is set, so changes made during an adjustment don't reach it.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class GuardedSelectionListener
  implements ListSelectionListener
{
  final ListSelectionListener listener;
  final CommitTablePanel owner;

  GuardedSelectionListener(CommitTablePanel owner, ListSelectionListener listener)
  {
    this.owner = owner; this.listener = listener;
  }

  public void valueChanged(ListSelectionEvent listSelectionEvent) {
    if (owner.adjusting) {
      return;
    }
    listener.valueChanged(listSelectionEvent);
  }
}
