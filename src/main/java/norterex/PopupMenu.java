package norterex;

/**
 * A configurable context menu (the file and directory menus of the settings).
 */
public class PopupMenu {
}
