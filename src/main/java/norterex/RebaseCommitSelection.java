/*
 * Works out which commits of a commit table a rebase would pick, from the table's selection, a
 * chosen branch and the settings' enabled flag. Candidates are table entries not reachable from
 * the branch. The selection narrows them to those reachable from the start commit, dropping those
 * the end commit reaches other than the end itself. update also sets a status message and failure
 * flag, finds the candidate that follows the end commit, and notifies selection listeners.
 * setBranch runs refreshCandidates before update because update filters by the candidate set.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Used to select commits for rebase.
 */
final class RebaseCommitSelection
{
	/**
	 * The first listener is registered before the selection exists and gets no reference to it.
	 * The other three, including the settings listener, are bound to the new selection.
	 */
	public static RebaseCommitSelection create(LogContext context, RebaseSettings settings)
	{
		CommitTable commitList = context.getCommitTable();
		commitList.addListener(new CommitTableListener());
		RebaseCommitSelection selection = new RebaseCommitSelection(commitList, settings, context);
		commitList.addListener(new RebaseSelectionTableListener(selection));
		commitList.addListener(new RebaseSelectionModelListener(selection));
		settings.addListener(new RebaseSettingsListener(selection));
		return selection;
	}

	private final CommitTable commitList;
	private final SelectionListeners listeners;
	private final RebaseSettings settings;
	private final LogContext context;
	/**
	 * Table entries not reachable from the branch. Only refreshCandidates rebuilds it, and it
	 * stays empty while no branch is set.
	 */
	private final Set candidateCommits = new HashSet();
	private CommitEntry startCommit;
	private CommitEntry endCommit;
	/**
	 * Null until both a start commit and a branch exist. update resets it to null when either is
	 * missing, and selectCommits replaces it with a new set.
	 */
	private Set selected;
	private String statusMessage;
	private boolean failed;
	private CommitId branch;
	private CommitEntry nextCommit;

	private RebaseCommitSelection(CommitTable commitList, RebaseSettings settings, LogContext context)
	{
		this.listeners = new SelectionListeners();
		this.commitList = commitList;
		this.settings = settings;
		this.context = context;
	}

	public CommitEntry getStartCommit()
	{
		return this.startCommit;
	}

	public CommitEntry getEndCommit()
	{
		return this.endCommit;
	}

	/**
	 * Returns a read-only view rather than the set itself, or null while nothing has been
	 * computed.
	 */
	public Set getSelected()
	{
		return this.selected != null ? Collections.unmodifiableSet(this.selected) : null;
	}

	public String getStatusMessage()
	{
		return this.statusMessage;
	}

	public boolean isFailed()
	{
		return this.failed;
	}

	public boolean isCandidate(CommitEntry entry)
	{
		return this.candidateCommits.contains(entry);
	}

	public boolean isSelected(CommitEntry entry)
	{
		return this.selected != null && this.selected.contains(entry);
	}

	public CommitEntry getNextCommit()
	{
		return this.nextCommit;
	}

	public void setBranch(CommitId branch)
	{
		this.branch = branch;
		this.refreshCandidates();
		this.update();
	}

	public void addListener(RebaseSelectionListener listener)
	{
		this.listeners.add(listener);
	}

	private void setStatus(boolean failed, String statusMessage)
	{
		this.failed = failed;
		this.statusMessage = statusMessage;
	}

	/**
	 * Zero or more than two selected entries fail with a message and clear start and end. One
	 * entry gives the start, and also the end when the settings are enabled. Two entries are
	 * ordered by node index with the lower one as start, so indices 7 and 3 give start 3 and end
	 * 7.
	 */
	final void update()
	{
		this.setStatus(false, null);

		List selectedEntries = this.commitList.getSelectedEntries();

		if (selectedEntries.size() < 1)
		{
			this.startCommit = null;
			this.endCommit = null;

			this.setStatus(true, "Select at least one commit to rebase.");
		}
		else if (selectedEntries.size() > 2)
		{
			this.startCommit = null;
			this.endCommit = null;

			this.setStatus(true, "Select either one commit (single or range start) or two commits (range start and end).");
		}
		else if (selectedEntries.size() == 1)
		{
			this.startCommit = (CommitEntry)selectedEntries.get(0);
			this.endCommit = this.settings.isEnabled() ? this.startCommit : null;
		}
		else
		{
			CommitEntry first = (CommitEntry)selectedEntries.get(0);
			CommitEntry second = (CommitEntry)selectedEntries.get(1);

			this.startCommit = first.getNode().getIndex() < second.getNode().getIndex() ? first : second;
			this.endCommit = first.getNode().getIndex() < second.getNode().getIndex() ? second : first;
		}

		// A null end id makes selectCommits keep every candidate reachable from start.
		CommitId startId = this.startCommit != null ? this.startCommit.getNode().getCommitId() : null;
		CommitId endId = this.endCommit != null ? this.endCommit.getNode().getCommitId() : null;

		if (startId != null && this.branch != null)
		{
			this.selectCommits(startId, endId, this.branch);

			// Checks run in order, so an empty candidate set is reported before an empty
			// selection.
			if (this.candidateCommits.isEmpty())
			{
				this.setStatus(true, "Nothing to rebase found in this branch, please take a different one.");
			}
			else if (this.selected.isEmpty())
			{
				this.setStatus(true, "Nothing to rebase selected.");
			}
			else
			{
				this.setStatus(false, this.selected.size() > 1 ? this.selected.size() + " commits selected for rebase." : "One commit selected for rebase.");
			}

			// nextCommit is the candidate that comes right after the end commit in
			// RebaseCommitComparator order. It is null when the end is not among the candidates or
			// is last.
			List sortedCandidates = new ArrayList(this.candidateCommits);

			Collections.sort(sortedCandidates, new RebaseCommitComparator(this));

			int endIndex = sortedCandidates.indexOf(this.endCommit);

			this.nextCommit = endIndex >= 0 && endIndex < sortedCandidates.size() - 1 ? (CommitEntry)sortedCandidates.get(endIndex + 1) : null;
		}
		else
		{
			this.selected = null;
			this.nextCommit = null;
		}

		this.listeners.fireChanged(this);
	}

	/**
	 * update reads this set, so setBranch calls this first. With no branch the set stays empty.
	 */
	final void refreshCandidates()
	{
		this.candidateCommits.clear();

		if (this.branch == null)
		{
			return;
		}

		TransitiveReachability reachability = TransitiveReachability.compute(Collections.singleton(this.branch), this.context.getGraph());

		for (CommitEntry entry : (List<CommitEntry>)this.commitList.getEntries())
		{
			BranchNode node = entry.getNode();

			if (reachability.isReachable(this.branch, node.getCommitId()))
			{
				continue;
			}

			this.candidateCommits.add(entry);
		}
	}

	/**
	 * Reachability is computed once from all roots and then queried per root. An entry is kept
	 * when it is a candidate, has a commit id, is reachable from start, and is either the end
	 * itself or not reachable from end. For example, if start reaches A, E and B and end E reaches
	 * B, then A and E are kept and B is dropped.
	 */
	private void selectCommits(CommitId start, CommitId end, CommitId base)
	{
		this.selected = new HashSet();

		Set roots = new HashSet();

		roots.add(base);
		roots.add(start);

		if (end != null)
		{
			roots.add(end);
		}

		TransitiveReachability reachability = TransitiveReachability.compute(roots, this.context.getGraph());

		for (CommitEntry entry : (List<CommitEntry>)this.commitList.getEntries())
		{
			if (!this.candidateCommits.contains(entry))
			{
				continue;
			}

			CommitId commitId = entry.getNode().getCommitId();

			if (commitId == null)
			{
				continue;
			}

			if (!reachability.isReachable(start, commitId))
			{
				continue;
			}

			if (end != null && !ObjectUtil.equal((Object)end, (Object)commitId) && reachability.isReachable(end, commitId))
			{
				continue;
			}

			this.selected.add(entry);
		}
	}
}
