/*
 * Adds the current search text to the menu state's saved labels and rebuilds the menu so the new
 * label shows.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Saves the text of the search field in the menu state; the menu then offers it.
 */
final class SaveFilterAction extends AppAction {
    static final KeyStroke shortcut = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, ShortcutKeys.menuMask);
    private final SelectionPresenter selection;
    private final SearchField searchField;

    SaveFilterAction(SelectionPresenter selection, SearchField searchField) {
        this.selection = selection;
        this.searchField = searchField;
        setName("Save Filter");
        setDescription("Save the filter text, so the menu offers it.");
        setAccelerator(shortcut);
        // Registered with the presenter so enablement is evaluated again when the selection
        // changes; update() sets the initial state.
        selection.addListener(new SelectionUpdater(this));
        update();
    }

    public void perform() {
        selection.getMenuState().getLabels().add(searchField.getText());
        selection.refreshMenu();
    }

    protected boolean isEnabled() {
        String value = searchField.getText();
        MenuState state = selection.getMenuState();
        // Stays disabled when the text is already a saved label, so one text is not saved twice.
        return super.isEnabled() && value != null && state != null && !state.getLabels().contains(value);
    }
}
