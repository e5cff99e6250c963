package norterex;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;

/**
 * A canvas that paints on a Graphics2D object.
 */
final class Graphics2DCanvas
	implements DrawingCanvas
{
	private final Graphics2D graphics;
	private final int strokeWidth;


	/**
	 * Creates a new Graphics2D canvas. All coordinates and stroke
	 * thicknesses are scaled by the given {@code strokeWidth}.
	 *
	 * @param graphics2D the graphics object to use
	 * @param strokeWidth the scale factor
	 */
	public Graphics2DCanvas(final Graphics2D graphics2D, final int strokeWidth)
	{
		this.graphics = graphics2D;
		this.strokeWidth = strokeWidth;
		// The initial pen is as wide as the scale factor, that is, one unit.
		graphics2D.setStroke(new BasicStroke(strokeWidth));
	}


	/**
	 * Draws an ellipse.
	 *
	 * @param left the left edge
	 * @param top the top edge
	 * @param width the width
	 * @param height the height
	 */
	public void drawEllipse(double left, double top, double width, double height)
	{
		this.graphics.drawOval(this.scale(left), this.scale(top), this.scale(width), this.scale(height));
	}


	public void setPaint(Paint fillPaint)
	{
		this.graphics.setPaint(fillPaint);
	}


	/**
	 * Fills an ellipse with the active paint.
	 *
	 * @param left the left edge
	 * @param top the top edge
	 * @param width the width
	 * @param height the height
	 */
	public void fillEllipse(double left, double top, double width, double height)
	{
		this.graphics.fillOval(this.scale(left), this.scale(top), this.scale(width), this.scale(height));
	}


	/**
	 * Fills the polygon described by the points defined by
	 * the arguments.
	 *
	 * @param points the points
	 */
	public void fillPolygon(double[] points)
	{
		Polygon polygon = this.toPolygon(points);
		PolygonPainter.fill(polygon, this.graphics);
	}


	/**
	 * Switches to the clearing composite.
	 */
	public void clear()
	{
		// Later painting erases pixels until the composite is changed again; nothing here restores
		// it.
		this.graphics.setComposite(AlphaComposite.Clear);
	}


	/**
	 * Sets the pen thickness.
	 *
	 * @param thickness the thickness
	 * @param cap the line cap (see {@link BasicStroke})
	 * @param joins the line joins (see {@link BasicStroke})
	 */
	public void setStroke(double thickness, final int cap, final int joins)
	{
		// Thickness is in units, like the coordinates. For example, 1.5 at scale 2 gives a 3-pixel
		// pen.
		this.graphics.setStroke(new BasicStroke((float)(thickness * this.strokeWidth), cap, joins));
	}


	/**
	 * Draws a line.
	 * @param fromX from x
	 * @param fromY from y
	 * @param toX to x
	 * @param toY to y
	 */
	public void drawLine(double fromX, double fromY, double toX, double toY)
	{
		this.graphics.drawLine(this.scale(fromX), this.scale(fromY), this.scale(toX), this.scale(toY));
	}


	private int scale(double value)
	{
		// Rounds to the nearest pixel. For example, 1.3 at scale 2 gives 2.6, then 3.
		return (int)Math.round(value * this.strokeWidth);
	}


	private Polygon toPolygon(double[] points)
	{
		// Values come in x,y pairs, and at least three points are needed, so at least six values.
		Preconditions.check(points.length % 2 == 0);
		Preconditions.check(points.length / 2 > 2);

		int npoints = points.length / 2;
		int[] xpoints = new int[npoints];
		int[] ypoints = new int[npoints];

		for (int i = 0, j = 0; i < npoints; ++i)
		{
			xpoints[i] = this.scale(points[j++]);
			ypoints[i] = this.scale(points[j++]);
		}

		return new Polygon(xpoints, ypoints, npoints);
	}
}
