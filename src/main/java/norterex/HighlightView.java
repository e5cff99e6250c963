package norterex;

/**
 * The view that shows the highlighted blocks of a compare; repainting shows them anew.
 */
public interface HighlightView {
    void repaint();
}
