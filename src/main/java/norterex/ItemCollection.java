/*
 * Supplies the rows of the owner's current entries, copied in entry order into a new list on each
 * getItems call.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ItemCollection extends CollectionSupplier
{
  final RowListPanel owner;

  ItemCollection(RowListPanel owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  protected Collection getItems() {
    List list = new ArrayList();
    for (RowEntry entry : (List<RowEntry>) owner.entries) {
      list.add(entry.getRow());
    }
    return list;
  }
}
