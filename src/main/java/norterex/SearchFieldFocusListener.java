package norterex;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Hides the hint of the search field while it has the focus.
 */
final class SearchFieldFocusListener implements FocusListener {
    final SearchField owner;

    SearchFieldFocusListener(SearchField owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        owner.suppressHint = true;
        owner.updateHintVisibility();
    }

    public void focusLost(FocusEvent e) {
        owner.suppressHint = false;
        owner.updateHintVisibility();
    }
}
