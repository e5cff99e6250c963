/*
 * Action on the subtract key that removes the presenter's current text from its menu state, then
 * refreshes the menu and the presenter. The action is enabled only while that text is one of the
 * menu's labels. A SelectionUpdater listener is registered on the presenter.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

final class RemoveFilterAction extends AppAction {

    public RemoveFilterAction(SelectionPresenter selection, SearchField searchField) {
        this.selection = selection;
        setName(Labels.removeName());
        setDescription(Labels.removeDescription());
        setAccelerator(shortcut);
        selection.addListener(new SelectionUpdater(this));
        update();
    }

    @Override
    public void perform() {
        MenuState list = this.selection.getMenuState();
        String value = this.selection.getText();
        // If either the menu state or the text is missing, the action does nothing.
        if (list == null || value == null) {
            return;
        }
        list.remove(value);
        this.selection.refreshMenu();
        this.selection.refresh();
    }

    @Override
    protected boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        String value = this.selection.getText();
        MenuState list = this.selection.getMenuState();
        return value != null && list != null && list.getLabels().contains(value);
    }
    
    static final KeyStroke shortcut = KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, ShortcutKeys.menuMask);
    private final SelectionPresenter selection;
}
