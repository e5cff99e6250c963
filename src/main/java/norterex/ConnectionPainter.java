package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Paints connections across a panel between rows of the table left of it and rows of the table
 * right of it; the heights are the tables' and are shifted by how far each is scrolled.
 */
final class ConnectionPainter extends MouseAdapter {
    private final TableViewport left;
    private final TableViewport right;
    private final JComponent panel;
    private final List connections = new ArrayList();
    private int width;

    ConnectionPainter(TableViewport left, TableViewport right, JComponent panel) {
        this.left = left;
        this.right = right;
        this.panel = panel;
    }

    void reset(int width) {
        this.width = width;
        connections.clear();
    }

    /** Without a color, only the outline is drawn. */
    void addConnection(int leftTop, int leftBottom, int rightTop, int rightBottom, DiffColor color) {
        connections.add(new Object[] {new int[] {leftTop, leftBottom, rightTop, rightBottom}, color});
    }

    void paint(Graphics g) {
        int leftShift = left.getViewPosition().y;
        int rightShift = right.getViewPosition().y;
        for (Object connection : connections) {
            int[] y = (int[]) ((Object[]) connection)[0];
            DiffColor color = (DiffColor) ((Object[]) connection)[1];
            Polygon shape = new Polygon(new int[] {0, width, width, 0},
                    new int[] {y[0] - leftShift, y[2] - rightShift, y[3] - rightShift, y[1] - leftShift}, 4);
            if (color != null) {
                g.setColor(color.color);
                g.fillPolygon(shape);
            }
            g.setColor(color != null ? color.color.darker() : panel.getForeground());
            g.drawPolygon(shape);
        }
    }
}
