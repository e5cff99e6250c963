package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A new search text filters the items once typing pauses; the presenter's listeners hear of it
 * at once.
 */
final class SearchChangeListener implements ChangeListener {
    final SelectionPresenter owner;

    SearchChangeListener(SelectionPresenter owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.debouncer.schedule();
        owner.notifyListeners();
    }
}
