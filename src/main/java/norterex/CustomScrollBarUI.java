package norterex;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar look whose track is repainted when a thumb drag starts ({@link ScrollTrackListener}).
 */
public class CustomScrollBarUI extends BasicScrollBarUI {
    public static ComponentUI createUI(JComponent c) {
        return new CustomScrollBarUI();
    }

    protected TrackListener createTrackListener() {
        return new ScrollTrackListener(this);
    }

    /** Lets ScrollTrackListener, which is no subclass, extend the protected TrackListener. */
    class Track extends TrackListener {
    }

    boolean isDragging() {
        return isDragging;
    }

    JScrollBar getScrollbar() {
        return scrollbar;
    }

    public Rectangle getTrackBounds() {
        return super.getTrackBounds();
    }
}
