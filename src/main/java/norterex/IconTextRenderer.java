package norterex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell renderer showing an icon, a text and a tooltip that subclasses give for each value. A
 * value without an icon of its own shows the default icon.
 */
abstract class IconTextRenderer extends DefaultTreeCellRenderer {
	protected abstract Icon getDefaultIcon();

	protected abstract Icon getIconFor(Object value, boolean expanded, boolean selected);

	protected abstract void addNodeInfo(Object value, TextBuilder builder);

	protected abstract String getTooltipText(Object value);

	/**
	 * Put between the parts of a text.
	 */
	protected final String getSeparator() {
		return " - ";
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		TextBuilder builder = new TextBuilder();
		addNodeInfo(value, builder);
		setText(builder.toString());
		Icon icon = getIconFor(value, expanded, selected);
		setIcon(icon != null ? icon : getDefaultIcon());
		setToolTipText(getTooltipText(value));
		return this;
	}
}
