package norterex;

import javax.swing.Icon;

final class TreeNodeRenderer extends IconTextRenderer {
	@Override
	protected Icon getEmptyIcon() {
		return TreeIcons.empty();
	}

	@Override
	protected Icon getIcon(Object value, boolean expanded, boolean selected) {
		final RefNode node = (RefNode) value;
		if (node.getParent() == null) {
			return TreeIcons.empty();
		}
		final IconPair icons;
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
	protected String getText(Object value) {
		final RefNode node = (RefNode) value;
		return node.getLabel();
	}
}
