/*
 * When the owner's component is removed from its ancestor hierarchy, the panel's column and
 * selection listeners are taken out of the shared registry; add and move events do nothing.
 */
package norterex;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorRemovedListener
  implements AncestorListener
{
  final ListenerList registry;
  final CommitTablePanel owner;

  AncestorRemovedListener(CommitTablePanel owner, ListenerList registry)
  {
    this.owner = owner; this.registry = registry;
  }

  public void ancestorAdded(AncestorEvent event) {
  }

  public void ancestorRemoved(AncestorEvent event) {
    registry.remove(owner.columnListener);
    registry.remove(owner.selectionListener);
  }

  public void ancestorMoved(AncestorEvent event) {
  }
}
