package norterex;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Borders shared by many components.
 */
final class Borders {
    static final Border EMPTY = BorderFactory.createEmptyBorder();

    private Borders() {
    }
}
