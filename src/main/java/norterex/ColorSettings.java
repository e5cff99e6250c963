package norterex;

import java.awt.Color;

/**
 * The colors that compares mark changes with.
 */
public final class ColorSettings {
    private static final Color INSERTED = new Color(200, 240, 200);
    private static final Color DELETED = new Color(245, 205, 205);
    private static final Color CHANGED = new Color(210, 220, 250);
    private static final Color CONFLICT = new Color(250, 180, 120);

    /**
     * The color of a change with these line counts on this side and the other.
     */
    Color getChangeColor(int count, int otherCount) {
        return otherCount == 0 ? DELETED : count == 0 ? INSERTED : CHANGED;
    }

    Color getConflictColor() {
        return CONFLICT;
    }
}
