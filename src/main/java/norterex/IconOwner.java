package norterex;

import javax.swing.Icon;

/**
 * A value that brings its own icon.
 */
public interface IconOwner {
    Icon getIcon();
}
