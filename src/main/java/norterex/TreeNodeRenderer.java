/*
 * Renders reference tree nodes with their label and an icon chosen by tracked and active state,
 * without tooltips.
 */
package norterex;

import javax.swing.Icon;

final class TreeNodeRenderer extends IconTextRenderer {
	@Override
	protected Icon getDefaultIcon() {
		return TreeIcons.empty();
	}

	@Override
	protected Icon getIconFor(Object value, boolean expanded, boolean selected) {
		final RefNode node = (RefNode) value;
		// The root node always gets the empty icon.
		if (node.getParent() == null) {
			return TreeIcons.empty();
		}
		final IconPair icons;
		// The four icon pairs cover each tracked and active combination; the pair then picks its
		// variant by selection state.
		if (node.isTracked()) {
			if (node.isActive()) {
				icons = TreeIcons.trackedActive();
			} else {
				icons = TreeIcons.tracked();
			}
		} else {
			if (node.isActive()) {
				icons = TreeIcons.active();
			} else {
				icons = TreeIcons.plain();
			}
		}
		return icons.getIcon(selected);
	}

	@Override
	protected void addNodeInfo(Object value, TextBuilder builder) {
		final RefNode node = (RefNode) value;
		builder.append(node.getLabel());
	}

	@Override
	protected String getTooltipText(Object value) {
		return null;
	}
}
