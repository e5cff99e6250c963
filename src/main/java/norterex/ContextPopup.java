package norterex;

import javax.swing.JPopupMenu;

/**
 * The context menu of a part of a window, named by its menu id.
 */
final class ContextPopup extends JPopupMenu {
    private final String menuId;

    ContextPopup(String menuId) {
        this.menuId = menuId;
    }

    String getMenuId() {
        return menuId;
    }
}
