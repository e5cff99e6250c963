/*
 * Supplies the icon, text and tooltip for items by unwrapping them as NodeWrapper and asking the
 * node info provider about the inner node. Anything that is not a NodeWrapper, or wraps a null
 * node, gets no icon, the text "Unknown node" and no tooltip. Tooltips are also suppressed
 * whenever the display options turn them off.
 */
package norterex;

import javax.swing.Icon;

/**
 * Renders wrapped nodes with icon, text and tooltip.
 */
final class NodeRenderer extends IconTextRenderer {
    private final NodeInfoProvider nodeProvider;
    private final DisplayOptions filter;

    public NodeRenderer(NodeInfoProvider nodeProvider, DisplayOptions filter) {
        this.nodeProvider = Preconditions.checkNotNull(nodeProvider);
        this.filter = Preconditions.checkNotNull(filter);
    }

    @Override
    protected Icon getDefaultIcon() {
        return nodeProvider.getDefaultIcon();
    }

    @Override
    protected Icon getIconFor(
            Object sourceItem, boolean expanded, boolean selected) {
        Object node = unwrapNode(sourceItem);
        if (node == null) {
            return null;
        }
        return nodeProvider.getIcon(node, expanded, selected);
    }

    @Override
    protected void addNodeInfo(
            Object sourceItem, TextBuilder builder) {
        Object node = unwrapNode(sourceItem);
        if (node == null) {
            builder.append("Unknown node");
            return;
        }

        // Text is the node's name, the inherited separator and the description, appended in that
        // order.
        builder.append(nodeProvider.getName(node));
        builder.append(getSeparator());
        builder.append(nodeProvider.getDescription(node));
    }

    @Override
    protected String getTooltipText(Object sourceItem) {
        // Checked before unwrapping, so turning tooltips off disables them for every item.
        if (!filter.isShowTooltips()) {
            return null;
        }

        Object node = unwrapNode(sourceItem);
        if (node == null) {
            return null;
        }

        // A new empty builder is passed to the provider, and the string the provider returns
        // becomes the tooltip.
        StringBuilder buffer = new StringBuilder();
        return nodeProvider.getTooltip(buffer, node);
    }

    /**
     * Returns null for any non-wrapper as well as for a wrapper holding a null node, so callers
     * handle both cases alike.
     */
    private Object unwrapNode(Object sourceItem) {
        Object node;
        if (sourceItem instanceof NodeWrapper) {
            node = ((NodeWrapper) sourceItem).getNode();
        } else {
            node = null;
        }
        return node;
    }

}
