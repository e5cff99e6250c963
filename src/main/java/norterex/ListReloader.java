/*
 * Ref-row loader that passes each loaded list to the owner panel as its new rows.
 */
package norterex;

import java.util.List;

class ListReloader extends RefRowsLoader
{
  final RowListPanel owner;

  ListReloader(RowListPanel owner, RepositoryPath repository, boolean flag)
  {
    super(repository, flag);
    this.owner = owner;
  }

  @Override
  protected void onLoaded(List list) {
    owner.setRows(list);
  }
}
