package norterex;

/**
 * Paints one cell of a PixelMosaic. Coordinates are in pixels of the result, 0,0 the middle of the
 * cell's first pixel.
 */
interface CellPainter {
    void paint(DrawingCanvas canvas);
}
