package norterex;

import java.awt.Color;

/**
 * The color a change is shown in.
 */
final class DiffColor {
    final Color color;

    DiffColor(Color color) {
        this.color = color;
    }
}
