package norterex;

import javax.swing.Icon;

/**
 * The icons of the ref tree, each for a node that is not selected and one that is.
 */
final class TreeIcons {
    private static final IconSource SOURCE = new IconSource();
    private static final IconPair PLAIN = new IconPair(0, SOURCE);
    private static final IconPair ACTIVE = new IconPair(1, SOURCE);
    private static final IconPair TRACKED = new IconPair(2, SOURCE);
    private static final IconPair TRACKED_ACTIVE = new IconPair(3, SOURCE);
    private static final Icon EMPTY = Icons.getDefaultIcon();

    private TreeIcons() {
    }

    static Icon empty() {
        return EMPTY;
    }

    static IconPair plain() {
        return PLAIN;
    }

    static IconPair active() {
        return ACTIVE;
    }

    static IconPair tracked() {
        return TRACKED;
    }

    static IconPair trackedActive() {
        return TRACKED_ACTIVE;
    }
}
