package norterex;

import javax.swing.SwingConstants;

/**
 * Settings of the text renderers of tables.
 */
final class Renderers {
    private Renderers() {
    }

    /**
     * The alignment of plain text.
     */
    static int defaultText() {
        return SwingConstants.LEADING;
    }
}
