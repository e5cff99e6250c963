/*
 * Runnable that empties the owner panel by giving it a new empty row list.
 */
package norterex;

import java.util.ArrayList;

class ClearListTask implements Runnable
{
  final RowListPanel owner;

  ClearListTask(RowListPanel owner)
    {
    this.owner = owner;
  }

  public void run() {
    owner.setRows(new ArrayList());
  }
}
