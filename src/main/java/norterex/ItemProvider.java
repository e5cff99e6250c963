/*
 * Formats items and holds a settable item list and its selected items.
 */
package norterex;

import java.util.List;

public abstract interface ItemProvider
{
  public abstract String format(Object item);

  public abstract void setItems(List items);

  public abstract List getItems();

  public abstract List getSelectedItems();
}
