/*
 * Track listener for CustomScrollBarUI that repaints the track area when a mouse press starts a
 * thumb drag.
 */
package norterex;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

class ScrollTrackListener extends CustomScrollBarUI.Track {
    final CustomScrollBarUI owner;

    ScrollTrackListener(CustomScrollBarUI owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The dragging state is sampled before the base handler runs, so the repaint happens only
        // on the press that turns dragging on.
        boolean wasDragging = owner.isDragging();

        super.mousePressed(e);

        if (owner.isDragging() && !wasDragging) {
            Rectangle r = owner.getTrackBounds();
            owner.getScrollbar().repaint(r.x, r.y, r.width, r.height);
        }
    }
}
