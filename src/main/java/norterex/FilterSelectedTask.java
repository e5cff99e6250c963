package norterex;

import java.util.ArrayList;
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
    // Collects the commit ids of the selected entries so the selection can be found again among
    // the model's entries by id.
    Set ids = new FastSet();
    for (LogEntry entry : (List<LogEntry>) owner.panel.table.getSelectedEntries()) {
      CommitNode commit = entry.getCommit();
      if (commit != null) {
        ids.add(commit.getId());
      }
    }

    owner.panel.filterText = owner.panel.filterField.getValue();

    List source = owner.panel.model.getEntries();
    List filtered = new ArrayList();

    for (LogEntry entry : (List<LogEntry>) source) {
      if ((entry.getCommit() != null) && (ids.contains(entry.getCommit().getId()))) {
        filtered.add(entry);
      }
    }
    // If none of the selected commits remain, the selection is left as it is. The table still
    // scrolls to the selection.
    if (filtered.size() > 0)
      owner.panel.table.setSelectedEntries(filtered);

    owner.panel.table.scrollToSelection();
  }
}
