/*
 * Makes every list selection change, including adjusting events, refresh the state of its merge
 * changes page.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MergeBranchSelectionListener implements ListSelectionListener {

	final MergeChangesPage owner;

	MergeBranchSelectionListener(MergeChangesPage owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		owner.refreshState();
	}
}
