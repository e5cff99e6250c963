/*
 * Paints a border around a copy of the given rectangle grown by 2 pixels on every side, so bounds
 * of 10x10 at (5,5) become 14x14 at (3,3).
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class RoundedBorder implements Paintable {

	private final Rectangle bounds;

	public RoundedBorder(Rectangle bounds) {
		this.bounds = new Rectangle(bounds);
		this.bounds.x -= 2;
		this.bounds.y -= 2;
		this.bounds.width += 4;
		this.bounds.height += 4;
	}

	@Override
	public final Rectangle getBounds() {
		return bounds;
	}

	@Override
	public final void paintBorder(Graphics2D g) {
		// Below 6 pixels high, the 6-pixel corner arcs are dropped for a plain rectangle, drawn
		// inset by one pixel like the rounded one.
		if (bounds.height < 6) {
			g.drawRect(bounds.x + 1, bounds.y + 1, bounds.width - 3, bounds.height - 3);
		}
		else {
			g.drawRoundRect(bounds.x + 1, bounds.y + 1, bounds.width - 3, bounds.height - 3, 6, 6);
		}
	}

	@Override
	public int hashCode() {
		return bounds.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		RoundedBorder that = (RoundedBorder)obj;
		return ObjectUtil.equal(bounds, that.bounds);
	}
}
