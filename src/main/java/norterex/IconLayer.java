package norterex;

import javax.swing.Icon;

/**
 * One layer of a CompositeIcon: an icon at an offset, shown while visible.
 */
public final class IconLayer {
	public Icon icon;
	public boolean visible = true;
	public int x;
	public int y;
}
