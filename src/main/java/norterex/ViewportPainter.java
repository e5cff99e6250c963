package norterex;

import java.awt.Graphics;

import javax.swing.JViewport;

/**
 * A view's UI that paints the viewport around the view itself.
 */
public interface ViewportPainter {
	void paintViewport(Graphics g, JViewport viewport);
}
