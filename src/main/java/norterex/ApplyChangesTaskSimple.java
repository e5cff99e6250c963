/*
 * Runs the owning request's applier over one batch of added, removed, changed and unchanged item
 * lists, with no metadata maps. Context, progress target and cancellable are read from the owner
 * when run executes, not when the task is built.
 */
package norterex;

import java.util.List;

class ApplyChangesTaskSimple implements Runnable {

  final List addedItems;
  final List removedItems;
  final List changedItems;
  final List unchangedItems;
  final ChangeRequest owner;

  ApplyChangesTaskSimple( ChangeRequest owner,
                    List addedItems,
                    List removedItems,
                    List changedItems,
                    List unchangedItems ) {
    this.owner = owner;
    this.addedItems = addedItems;
    this.removedItems = removedItems;
    this.changedItems = changedItems;
    this.unchangedItems = unchangedItems;
  }

  public void run() {
    // The two nulls stand where ApplyChangesTask passes its added and changed metadata maps.
    owner.applier.apply( addedItems,
                         removedItems,
                         changedItems,
                         unchangedItems,
                         null,
                         null,
                         owner.context,
                         owner.progress,
                         owner.cancellable );
  }

}
