/*
 * Draws one row of the commit graph as a table cell. getTableCellRendererComponent stores the
 * row's GraphRow and selection state, and paintComponent draws from them. Each lane is LANE_WIDTH
 * pixels wide. Passing lanes are vertical lines; incoming lanes run from the top edge to the
 * commit at mid-height; parent lanes run from there to the bottom edge; a dot marks the commit.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a row's part of the commit graph: the lanes that pass by, the lines into its commit and to
 * its parents, and the commit as a dot.
 */
final class GraphRenderer extends JComponent implements TableCellRenderer {
    static final int LANE_WIDTH = 14;
    private static final Color DOT = new Color(0x3060c0);

    private GraphRow row;
    private boolean selected;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int r, int column) {
        // One component serves every cell, so these fields must be set again before each paint.
        row = ((LogEntry) value).graphRow;
        selected = isSelected;
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // A row without a layout gets only its background.
        if (row == null) {
            return;
        }
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int middle = getHeight() / 2;
        int x = center(row.lane);
        // Lines are white on a selected row so they stay visible on the selection background.
        g.setColor(selected ? Color.WHITE : Color.DARK_GRAY);
        for (Object lane : row.passing) {
            g.drawLine(center(((Integer) lane).intValue()), 0, center(((Integer) lane).intValue()), getHeight());
        }
        for (Object lane : row.incoming) {
            g.drawLine(center(((Integer) lane).intValue()), 0, x, middle);
        }
        for (Object lane : row.parents) {
            g.drawLine(x, middle, center(((Integer) lane).intValue()), getHeight());
        }
        g.setColor(DOT);
        // The 9-pixel dot spans x-4 to x+4, centred on the commit's lane.
        g.fillOval(x - 4, middle - 4, 9, 9);
    }

    private static int center(int lane) {
        // Lane 2 gives 2*14 + 7 = 35 pixels, the middle of its lane.
        return lane * LANE_WIDTH + LANE_WIDTH / 2;
    }
}
