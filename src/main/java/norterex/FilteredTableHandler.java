/*
 * Table handler whose rows for a log entry are that entry's files; handle and accepts cast the
 * event to EventSource for the base class's process and accepts.
 */
package norterex;

import java.util.List;

final class FilteredTableHandler extends FilteredTableBase
{
  FilteredTableHandler(EventSource eventSource, CommitTablePanel panel, ColumnSet columns, TaskContext taskContext)
  {
    super(eventSource, panel, columns, taskContext);
  }

  @Override
  protected List getRows(LogEntry entry) {
    return entry.getFiles();
  }

  @Override
  protected void handle(Event event) {
    super.process((EventSource)event);
  }

  @Override
  protected boolean accepts(Event event) {
    return super.accepts((EventSource)event);
  }
}
