package norterex;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Gives a table cell component the colors and border of the look and feel for the cell's state.
 */
final class TableCellStyler {
    private static final TableCellStyler INSTANCE = new TableCellStyler();
    private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

    static TableCellStyler getInstance() {
        return INSTANCE;
    }

    /**
     * @param dropTarget   the cell is where a drag would drop
     * @param focused      the cell is the table's focused cell
     * @param tableFocused the table has the keyboard focus; else a selection shows inactive
     * @param odd          the cell is in an odd row, which may have another background
     */
    void apply(JComponent component, boolean enabled, boolean selected, boolean dropTarget, boolean focused, boolean tableFocused, boolean odd) {
        Color foreground = UIManager.getColor("Table.foreground");
        Color background = UIManager.getColor("Table.background");
        if (dropTarget) {
            foreground = color("Table.dropCellForeground", foreground);
            background = color("Table.dropCellBackground", background);
        }
        else if (selected) {
            foreground = UIManager.getColor("Table.selectionForeground");
            background = UIManager.getColor("Table.selectionBackground");
            if (!tableFocused) {
                background = color("Table.selectionInactiveBackground", background);
            }
        }
        else if (odd) {
            background = color("Table.alternateRowColor", background);
        }
        if (!enabled) {
            foreground = color("Label.disabledForeground", foreground);
        }
        component.setForeground(foreground);
        component.setBackground(background);
        component.setBorder(focused ? UIManager.getBorder("Table.focusCellHighlightBorder") : NO_FOCUS_BORDER);
    }

    private static Color color(String key, Color fallback) {
        Color color = UIManager.getColor(key);
        return color != null ? color : fallback;
    }
}
