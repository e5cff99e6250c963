/*
 * Loads two icons for the same index from an IconSource once, at construction: variant 0 is the
 * inactive icon and variant 1 the active one. getIcon picks between them by flag.
 */
package norterex;

import javax.swing.Icon;

public class IconPair {
    private final Icon inactiveIcon;
    private final Icon activeIcon;

    public IconPair(int index, IconSource source) {
        this.inactiveIcon = source.load(0, index);
        this.activeIcon = source.load(1, index);
    }

    public final Icon getIcon(boolean active) {
        return active ? this.activeIcon : this.inactiveIcon;
    }
}
