/*
 * Captures one batch of added, removed, changed and unchanged items, plus metadata maps for the
 * added and changed ones, and hands them all to the owning request's applier when run. The owner's
 * context, progress target and cancellable are read inside run, not in the constructor, so the
 * applier gets whatever the owner holds at the moment the task executes.
 */
package norterex;

import java.util.List;
import java.util.Map;

class ApplyChangesTask implements Runnable {

  final List addedItems;
  final List removedItems;
  final List changedItems;
  final List unchangedItems;
  final Map addedItemMetas;
  final Map changedItemMetas;
  final ChangeRequest owner;

  ApplyChangesTask( ChangeRequest owner,
                    List addedItems,
                    List removedItems,
                    List changedItems,
                    List unchangedItems,
                    Map addedItemMetas,
                    Map changedItemMetas ) {
    this.owner = owner;
    this.addedItems = addedItems;
    this.removedItems = removedItems;
    this.changedItems = changedItems;
    this.unchangedItems = unchangedItems;
    this.addedItemMetas = addedItemMetas;
    this.changedItemMetas = changedItemMetas;
  }

  public void run() {
    owner.applier.apply( addedItems,
                         removedItems,
                         changedItems,
                         unchangedItems,
                         addedItemMetas,
                         changedItemMetas,
                         owner.context,
                         owner.progress,
                         owner.cancellable );
  }

}
