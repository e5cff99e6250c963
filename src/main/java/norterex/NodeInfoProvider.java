package norterex;

import javax.swing.Icon;

/**
 * Icon, name, description and tooltip of the nodes NodeRenderer shows.
 */
interface NodeInfoProvider {
	Icon getDefaultIcon();

	Icon getIcon(Object node, boolean expanded, boolean selected);

	String getName(Object node);

	String getDescription(Object node);

	/**
	 * Builds the tooltip in the given buffer and returns its text.
	 */
	String getTooltip(StringBuilder buffer, Object node);
}
