/*
 * On ancestor removal, the column visibility model and the owner panel's settings listener are
 * both removed from the registry they were added to; add and move events are ignored.
 */
package norterex;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorUnregisterListener
  implements AncestorListener
{
  final ListenerList registry;
  final ColumnVisibilityModel model;
  final RowListPanel owner;

  AncestorUnregisterListener(RowListPanel owner, ListenerList registry, ColumnVisibilityModel model)
  {
    this.owner = owner; this.registry = registry; this.model = model;
  }

  public void ancestorAdded(AncestorEvent event) {
  }

  public void ancestorRemoved(AncestorEvent event) {
    registry.remove(model);
    registry.remove(owner.settingsListener);
  }

  public void ancestorMoved(AncestorEvent event) {
  }
}
