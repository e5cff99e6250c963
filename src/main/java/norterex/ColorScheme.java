package norterex;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of a tree cell. DEFAULT takes them from the look and feel's Tree keys.
 */
final class ColorScheme {
	static final ColorScheme DEFAULT = new ColorScheme();

	private ColorScheme() {
	}

	/**
	 * A selected cell gets the selection background; another keeps the given colour, where null
	 * paints no background.
	 */
	Color background(boolean selected, boolean showFocus, boolean hasFocus, Color color) {
		return selected ? UIManager.getColor("Tree.selectionBackground") : color;
	}

	Color foreground(boolean selected, boolean showFocus, boolean hasFocus, Color color) {
		if (selected) {
			return UIManager.getColor("Tree.selectionForeground");
		}
		return color != null ? color : UIManager.getColor("Tree.textForeground");
	}

	/**
	 * Whether the focus rectangle also surrounds the icon.
	 */
	boolean extendsToEdge() {
		return UIManager.getBoolean("Tree.drawsFocusBorderAroundIcon");
	}

	Color focusColor() {
		return UIManager.getColor("Tree.selectionBorderColor");
	}
}
