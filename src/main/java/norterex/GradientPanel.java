/*
 * Panel that fills its whole area with a gradient from a look-and-feel base colour to that colour
 * blended toward the text-field selection background.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JPanel;
import javax.swing.UIManager;

class GradientPanel
	extends JPanel
{
	final NotificationPanel panel;

	GradientPanel(NotificationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void paintComponent(Graphics graphics)
	{
		int width = getWidth();
		int height = getHeight();
		Color color = UIManager.getColor(HeadlessCheck.isQuaquaLookAndFeel() ? "text" : "window");
		// The two gradient points are (width - height, 0) and (width, height); for a 300x40 panel
		// that is (260, 0) to (300, 40). Under Quaqua the base key is "text" and the blend is 0.4;
		// otherwise it is "window" and 0.1.
		Paint paint = PaintUtil.createGradient(width - height, 0, color, width, height, PaintUtil.blend(color, UIManager.getColor("TextField.selectionBackground"), HeadlessCheck.isQuaquaLookAndFeel() ? 0.4D : 0.1D));

		((Graphics2D)graphics).setPaint(paint);
		graphics.fillRect(0, 0, width, height);
	}
}
