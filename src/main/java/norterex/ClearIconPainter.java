package norterex;

import java.awt.BasicStroke;

/**
 * Paints the clear button of the search field, a disc with a cross cut out, designed 13 pixels
 * wide, at the given scale.
 */
class ClearIconPainter implements CellPainter {
    final SearchField owner;
    private final double scale;

    ClearIconPainter(SearchField owner, double scale) {
        this.owner = owner;
        this.scale = scale;
    }

    public void paint(DrawingCanvas canvas) {
        canvas.setPaint(owner.textField.getDisabledTextColor());
        canvas.fillEllipse(1 * scale, 1 * scale, 10 * scale, 10 * scale);
        canvas.clear();
        canvas.setStroke(1.5 * scale, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        canvas.drawLine(4 * scale, 4 * scale, 8 * scale, 8 * scale);
        canvas.drawLine(8 * scale, 4 * scale, 4 * scale, 8 * scale);
    }
}
