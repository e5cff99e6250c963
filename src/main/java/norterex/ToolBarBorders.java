package norterex;

import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;

/**
 * Borders of tool bar buttons.
 */
final class ToolBarBorders {
    // As wide as Metal's button border, so buttons keep their size. A UIResource, so the tool bar
    // UI puts the buttons' own borders back when it is uninstalled.
    private static final Border EMPTY = new BorderUIResource.EmptyBorderUIResource(3, 3, 3, 3);

    private ToolBarBorders() {
    }

    static Border empty() {
        return EMPTY;
    }
}
