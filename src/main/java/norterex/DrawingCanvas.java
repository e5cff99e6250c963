package norterex;

import java.awt.Paint;

/**
 * What icon painters draw on.
 */
interface DrawingCanvas {
    void setPaint(Paint paint);

    void setStroke(double thickness, int cap, int joins);

    void drawEllipse(double left, double top, double width, double height);

    void fillEllipse(double left, double top, double width, double height);

    void drawLine(double fromX, double fromY, double toX, double toY);

    /**
     * What is painted next erases.
     */
    void clear();
}
