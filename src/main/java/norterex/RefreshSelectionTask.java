/*
 * Rebuilds the view's entries from the source graph and restores the earlier selection, selected
 * row and scroll position, but only when the selection result came from a different source than
 * the one the view last used. In every case it then applies the resolver's sorted inputs to the
 * selection.
 */
package norterex;

import java.awt.Point;
import java.util.List;

class RefreshSelectionTask implements Runnable
{
  final SelectionResult selection;
  final RefreshJob owner;

  RefreshSelectionTask(RefreshJob owner, SelectionResult selection)
  {
    this.owner = owner; this.selection = selection;
  }

  public void run() {
    if (this.owner.view.lastSource != this.selection.getSource()) {
      List selectionPaths = this.owner.table.getSelectedItems();
      Point viewLocation = this.owner.table.getViewLocation();

      int selectedIndex = owner.table.getSelectedIndex();

      LogEntry selectedEntry = null;
      // With no selected row the index is -1, and selectedEntry stays null.
      if (selectedIndex >= 0) {
        selectedEntry = (LogEntry)owner.table.getVisibleItems().get(selectedIndex);
      }

      // The filter type comes from the current entry if there is one, otherwise from the view's
      // own filterType.
      owner.view.buildEntries(owner.source.getGraph(), owner.view.currentEntry != null ? owner.view.currentEntry.getFilterType() : owner.view.filterType);
      owner.view.restorePosition(selectionPaths, selectedIndex, selectedEntry, viewLocation);
    }
    selection.apply(owner.resolver.sort(owner.view.lastInputs, owner.view.lastSource));
  }
}
