package norterex;

import javax.swing.Icon;

/**
 * Gives the check box icon for a value.
 */
public interface CheckBoxIconProvider {
    Icon getIcon(Object value, boolean enabled, boolean checked);
}
