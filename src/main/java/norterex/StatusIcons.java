/*
 * Cuts twelve 12x12 icons from one strip image when the class loads and exposes each as a
 * constant, with four aliases named for file states.
 */
package norterex;

import javax.swing.Icon;

/**
 * Status icons of 12 by 12 pixels.
 */
public final class StatusIcons
{
	/**
	 * Static fields initialize in source order and every constructor below reads this strip, so it
	 * has to be declared before the constants.
	 */
	private static final IconStrip iconFactory = new IconStrip(ImageResources.getStatusIconImage(), 12, 12, 0);

	/**
	 * Twelve constants, one for each StatusIconIndex value; all icons are fetched eagerly when the
	 * class first loads.
	 */
	public static final StatusIcons STATUS_ICON_1 = new StatusIcons(StatusIconIndex.INDEX_1);
	public static final StatusIcons STATUS_ICON_2 = new StatusIcons(StatusIconIndex.INDEX_2);
	public static final StatusIcons STATUS_ICON_3 = new StatusIcons(StatusIconIndex.INDEX_3);
	public static final StatusIcons STATUS_ICON_4 = new StatusIcons(StatusIconIndex.INDEX_4);
	public static final StatusIcons STATUS_ICON_5 = new StatusIcons(StatusIconIndex.INDEX_5);
	public static final StatusIcons STATUS_ICON_6 = new StatusIcons(StatusIconIndex.INDEX_6);
	public static final StatusIcons STATUS_ICON_7 = new StatusIcons(StatusIconIndex.INDEX_7);
	public static final StatusIcons STATUS_ICON_8 = new StatusIcons(StatusIconIndex.INDEX_8);
	public static final StatusIcons STATUS_ICON_9 = new StatusIcons(StatusIconIndex.INDEX_9);
	public static final StatusIcons STATUS_ICON_10 = new StatusIcons(StatusIconIndex.INDEX_10);
	public static final StatusIcons STATUS_ICON_11 = new StatusIcons(StatusIconIndex.INDEX_11);
	public static final StatusIcons STATUS_ICON_12 = new StatusIcons(StatusIconIndex.INDEX_12);

	// the names StatusIconRenderer uses
	public static final StatusIcons UNMODIFIED = STATUS_ICON_1;
	/**
	 * The aliases are the same instances, so for example MODIFIED == STATUS_ICON_2 holds by
	 * identity.
	 */
	public static final StatusIcons MODIFIED = STATUS_ICON_2;
	public static final StatusIcons ADDED = STATUS_ICON_3;
	public static final StatusIcons DELETED = STATUS_ICON_4;


	private final Icon icon;


	/**
	 * The first argument to getIcon is 0 for every constant; only the StatusIconIndex value
	 * differs.
	 */
	private StatusIcons(int index)
	{
		this.icon = iconFactory.getIcon(0, index);
	}


	public Icon getIcon()
	{
		return this.icon;
	}
}
