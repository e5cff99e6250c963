/*
 * Forwards text edits of the search field to the field itself.
 */
package norterex;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells the search field's listener of every change of its text.
 */
final class SearchFieldDocumentListener implements DocumentListener {
    final SearchField owner;

    SearchFieldDocumentListener(SearchField owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    /**
     * Attribute-only changes leave the text as it was, so nothing is fired.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    private void changed() {
        // Listeners hear the change before the hint is shown or hidden.
        owner.fireChange();
        owner.updateHintVisibility();
    }
}
