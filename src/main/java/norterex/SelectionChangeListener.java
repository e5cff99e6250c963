/*
 * Forwards finished list-selection changes to the changes view, deferring them to a later
 * event-queue turn while the tables are still updating.
 */
package norterex;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Notifies the changes view about changes of selection
 */
class SelectionChangeListener implements ListSelectionListener {
	final SelectionModel selection;
    final ChangesView changeHandler;

    SelectionChangeListener(ChangesView changeHandler, SelectionModel selection) {
		this.changeHandler = changeHandler;
		this.selection = selection;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events of a drag or multi-step change are ignored; only the final one
		// triggers an update.
		if (e.getValueIsAdjusting()) {
			return;
		}
		if (selection.getTables().isUpdating()) {
			SwingUtilities.invokeLater(new DeferredSelectionUpdate(this));
			return;
		}
		changeHandler.updateSelection();
	}
}
