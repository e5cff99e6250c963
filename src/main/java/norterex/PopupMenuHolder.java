/*
 * Holds a popup menu, checked non-null at construction, and returns it as the holder's menu.
 */
package norterex;

import javax.swing.JPopupMenu;

public final class PopupMenuHolder implements MenuHolder {

	private final JPopupMenu menu;

	public PopupMenuHolder(JPopupMenu menu) {
		Preconditions.checkNotNull(menu);
		this.menu = menu;
	}

	@Override
	public JPopupMenu getMenu() {
		return menu;
	}
}
