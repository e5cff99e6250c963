package norterex;

import java.awt.BasicStroke;

/**
 * Paints the magnifier of the search field, designed 13 pixels wide, at the given scale.
 */
class SearchIconPainter implements CellPainter {
    final SearchField owner;
    private final double scale;

    SearchIconPainter(SearchField owner, double scale) {
        this.owner = owner;
        this.scale = scale;
    }

    public void paint(DrawingCanvas canvas) {
        canvas.setPaint(owner.textField.getDisabledTextColor());
        canvas.setStroke(1.5 * scale, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        canvas.drawEllipse(1.5 * scale, 1.5 * scale, 6.5 * scale, 6.5 * scale);
        canvas.drawLine(7.5 * scale, 7.5 * scale, 11 * scale, 11 * scale);
    }
}
