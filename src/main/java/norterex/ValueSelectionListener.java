/*
 * Forwards every selection change of a table to its presenter's updateValue, including events
 * while the selection is still adjusting.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Mirrors the table's selection into the presenter's value.
 */
final class ValueSelectionListener implements ListSelectionListener {
    final SelectionPresenter owner;

    ValueSelectionListener(SelectionPresenter owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        owner.updateValue();
    }
}
