package norterex;

import javax.swing.Icon;

/**
 * Something that shows an icon, e.g. one the IconCache loads.
 */
interface IconSettable {
    void setIcon(Icon icon);
}
