package norterex;

import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints a viewport whose view's UI paints it, since that painting depends on the view
 * position.
 */
final class ViewportChangeListener implements ChangeListener {
	final FindCustomViewportUI owner;

	ViewportChangeListener(FindCustomViewportUI owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		JViewport viewport = (JViewport) e.getSource();
		if (owner.findCustomUI(viewport) != null) {
			viewport.repaint();
		}
	}
}
