/*
 * Supplier that returns the list given at construction, the same object on every call, with no
 * copy.
 */
package norterex;

import java.util.Collection;
import java.util.List;

class ListBackedCollection extends CollectionSupplier
{
  final List items;
  final RowListPanel owner;

  ListBackedCollection(RowListPanel owner, List items)
  {
    super();

    this.owner = owner; this.items = items;
  }

  @Override
  protected Collection getItems()
  {
    return items;
  }
}
