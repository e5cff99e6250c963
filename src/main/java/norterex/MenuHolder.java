package norterex;

import javax.swing.JPopupMenu;

/**
 * Holds a popup menu.
 */
public interface MenuHolder {
    JPopupMenu getMenu();
}
