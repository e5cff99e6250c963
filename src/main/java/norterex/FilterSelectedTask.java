/*
 * Collects the commit ids of the selected log entries and stores the filter field's text. It then
 * reselects every entry in the model's full list whose commit is among those ids and scrolls to
 * the selection.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class FilterSelectedTask
  implements Runnable
{
  final FilterJob owner;

  FilterSelectedTask(FilterJob owner)
  {
    this.owner = owner;
  }

  public void run() {
    Set ids = new HashSet();
    for (LogEntry entry : (List<LogEntry>) owner.panel.table.getSelectedItems()) {
      CommitNode commit = entry.getCommit();
      if (commit != null) {
        ids.add(commit.getCommit());
      }
    }

    owner.panel.filterText = owner.panel.filterField.getText();

    List source = owner.panel.model.getEntries();
    List filtered = new ArrayList();

    for (LogEntry entry : (List<LogEntry>) source) {
      if ((entry.getCommit() != null) && (ids.contains(entry.getCommit().getCommit()))) {
        filtered.add(entry);
      }
    }
    // When nothing matches, the current selection is left as it is, but the scroll still runs.
    if (filtered.size() > 0)
      owner.panel.table.setSelectedItems(filtered);

    owner.panel.table.scrollToSelection();
  }
}
