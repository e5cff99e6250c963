/*
 * Fixed-size strip between two compare table viewports that draws colored links between changed
 * rows of a tree comparison. It repaints on view changes of both viewports and on data changes of
 * both tables. Each paint collects the changed nodes visible in either viewport and merges them
 * into a set. For each node it measures rows in both tables, adds a connection colored by the
 * pair's descriptor, and adds connector lines from ConnectorLines. leftSide fixes the order of the
 * panes given to the painter and the orientation of every connection; nothing is drawn unless the
 * right pane holds a TreeCompareResult.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel showing the connections between the rows of two compared tables.
 */
final class DiffConnectionPanel extends JPanel implements ChangeListener, DataChangeListener {

    private final ConnectionPainter painter;
    private final TableViewport leftPane;
    private final TableViewport rightPane;
    private final CompareOptions options;
    private final boolean leftSide;

    public DiffConnectionPanel(TableViewport leftPane, TableViewport rightPane,
                                boolean leftSide, CompareOptions options) {
        this.options = options;
        setDoubleBuffered(false);

        // The painter always receives this panel's own side first, so the pane order is swapped on
        // the right side.
        this.painter = leftSide
                ? new ConnectionPainter(leftPane, rightPane, this)
                : new ConnectionPainter(rightPane, leftPane, this);

        this.leftPane = leftPane;
        this.rightPane = rightPane;
        this.leftSide = leftSide;

        // Listeners go on both viewports and both tables, so scrolling or new data in either one
        // repaints the strip.
        leftPane.addChangeListener(this);
        leftPane.getTable().addDataChangeListener(this);
        rightPane.addChangeListener(this);
        rightPane.getTable().addDataChangeListener(this);

        // The painter also handles the panel's mouse events.
        addMouseListener(painter);
        SwingUtil.setFixedSize(this,
                new Dimension(60, 50));
    }

    public void stateChanged(ChangeEvent e) {
        repaint();
    }

    @Override
    public void onDataChanged() {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        super.paintComponent(g);

        // The painter is reset to the current width before this paint adds its connections.
        painter.reset(getWidth());

        // Only tree comparison results produce connections; any other result leaves just the
        // background.
        final CompareResult diff =
                rightPane.getCompareContext().getState().getResult();
        if (!(diff instanceof TreeCompareResult)) {
            return;
        }
        // A node visible in both panes lands in the set once, so it gets a single connection.
        Set set = new HashSet();
        final List left = getVisibleItems(leftPane);
        final List right = getVisibleItems(rightPane);
        set.addAll(left);
        set.addAll(right);
        paintConnections(
                set, painter, (TreeCompareResult) diff);
        painter.paint(g);
    }

    private void paintConnections(Set set,
                                   ConnectionPainter painter, TreeCompareResult diff) {
        // Row models and row layouts of both tables give the vertical bounds of each node.
        final RowModel leftTable
                = leftPane.getTable().getTreeModel().getRowModel();
        final RowLayout leftRowHeights
                = leftPane.getTable().getRowLayout();

        final RowModel rightTable
                = rightPane.getTable().getTreeModel().getRowModel();
        final RowLayout rightRowHeights
                = rightPane.getTable().getRowLayout();

        // Each element is either a ResourcePair, whose side node for this panel's side is used, or a
        // SideNode, whose pair is looked up; both paths end with item and box set.
        for (ResourceNode sp : (Set<ResourceNode>) set) {
            final ResourcePair box;
            final SideNode item;
            if (sp instanceof ResourcePair) {
                box = (ResourcePair) sp;
                item = (leftSide) ? box.getLeft() : box.getRight();
            } else {
                item = (SideNode) sp;
                box = item.getPair();
            }

            // only changed items which have an entry get connected
            if (item.getDescriptor() == NodeDescriptor.UNCHANGED) {
                continue;
            }

            if (item.getEntry() == null) {
                continue;
            }

            // The item is always measured in the left table and its pair in the right table.
            final int leftTop = leftRowHeights.getTop(item, leftTable);
            final int leftBottom = leftRowHeights.getBottom(item, leftTable);
            final int rightTop = rightRowHeights.getTop(box, rightTable);
            final int rightBottom = rightRowHeights.getBottom(box, rightTable);

            DiffColor c = diff.getColor(box.getDescriptor());

            // Bounds are passed with this panel's own side first, matching the pane order given to
            // the painter.
            if (leftSide) {
                painter.addConnection(leftTop, leftBottom, rightTop, rightBottom, c);
            } else {
                painter.addConnection(rightTop, rightBottom, leftTop, leftBottom, c);
            }

            // A pair gets its connector at its rows in the right table, and a side node at its
            // rows in the left table; the last flag tells which case applies.
            if (sp instanceof ResourcePair) {
                paintConnector(box, rightTop, rightBottom, painter, false);
            } else {
                paintConnector(item, leftTop, leftBottom, painter, true);
            }
        }
    }

    /**
     * Computes the connector lines for the node and adds them. The first flag of
     * ConnectorLines.add is true when leftSide equals the side-node flag; for example, a pair on
     * the left panel gives true and false, so the flag is false.
     */
    private void paintConnector(ResourceNode sp, int top, int bottom,
                                ConnectionPainter painter, boolean rowChangedOfLeftResource) {
        List list = computeConnectorLines(sp, leftPane, rightPane, leftSide,
                rowChangedOfLeftResource, options.isShowSiblings());
        ConnectorLines.add(leftSide == rowChangedOfLeftResource, this,
                top, bottom, painter, list);
    }

    /**
     * Computes the connector lines for the given node between the two panes.
     *
     * @param sp           the node
     * @param left         the left pane
     * @param right        the right pane
     * @param leftSide     true if left side
     * @param leftUp       true if the node is a side node of the left pane,
     *                     false if it is a node pair
     * @param showSiblings the option passed on to the line computation
     */
    private static List computeConnectorLines(
            ResourceNode sp,
            TableViewport left, TableViewport right,
            boolean leftSide,
            boolean leftUp,
            boolean showSiblings) {
        // A side node draws from the left pane to the right pane; a pair draws in the other
        // direction.
        final TableViewport from = (leftUp) ? left : right;
        final TableViewport to = (leftUp) ? right : left;

        // sp1 is the counterpart of the node: a side node's pair, or the side node of this panel's
        // side for a pair.
        final ResourceNode sp1;
        if (leftUp) {
            sp1 = ((SideNode) sp).getPair();
        } else {
            if (leftSide) {
                sp1 = ((ResourcePair) sp).getLeft();
            } else {
                sp1 = ((ResourcePair) sp).getRight();
            }
        }

        return ConnectorLines.compute(from, to,
                sp, sp1, leftSide == leftUp, showSiblings);
    }

    /**
     * Collects the changed nodes of the rows between the top and bottom edges of the view, both
     * ends included. For example, rows 4 to 9 in view inspect indexes 4 through 9.
     */
    private static List getVisibleItems(TableViewport view) {
        final CompareTable table = view.getTable();

        final RowLayout rowHeights
                = table.getRowLayout();
        final RowModel model
                = table.getTreeModel().getRowModel();
        final Rectangle visibleRect = view.getViewRect();

        final TableRow firstRow = (TableRow) rowHeights.getRowAt(
                visibleRect.y);
        // A missing first row, or a row without a node, yields an empty list.
        if (firstRow == null || firstRow.getNode() == null) {
            return Collections.EMPTY_LIST;
        }
        TableRow lastRow = (TableRow) rowHeights.getRowAt(
                visibleRect.y + visibleRect.height);
        // When no row sits at the bottom edge, the model's last row is used instead.
        if (lastRow == null) {
            lastRow = (TableRow)
                    model.getRow(model.getRowCount() - 1);
        }
        if (lastRow == null || lastRow.getNode() == null) {
            return Collections.EMPTY_LIST;
        }
        final List items = new ArrayList();
        for (int rowID = firstRow.getIndex();
             rowID <= lastRow.getIndex();
             rowID++) {
            final TableRow row = (TableRow) model.getRow(rowID);
            final ResourceNode sp
                    = (ResourceNode) row.getNode();
            if (sp.getDescriptor() != NodeDescriptor.UNCHANGED) {
                items.add(sp);
            }
        }

        return items;
    }
}
