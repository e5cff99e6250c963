/*
 * Shows a checkbox for each column except the first and, on OK, stores each column as hidden when
 * its box is unchecked; Cancel changes nothing.
 */
package norterex;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Asks which columns of the commits table show; the first, the graph, always does.
 */
final class TableColumnsAction extends AppAction {
    private final LogTable table;
    private final ColumnSettings settings;

    TableColumnsAction(LogTable table, ColumnSettings settings, LocalRepository repository) {
        this.table = table;
        this.settings = settings;
    }

    @Override
    public void perform() {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        // Index 0 stays null; both loops start at 1, so the graph column never gets a box.
        JCheckBox[] boxes = new JCheckBox[table.getColumnCount()];
        for (int i = 1; i < boxes.length; i++) {
            boxes[i] = new JCheckBox(table.getColumnName(i), !settings.isHidden(table.getColumnName(i)));
            panel.add(boxes[i]);
        }
        if (JOptionPane.showConfirmDialog(table, panel, "Table Columns", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            for (int i = 1; i < boxes.length; i++) {
                // The box text is the column name, so the settings are keyed by name, not by
                // index.
                settings.setHidden(boxes[i].getText(), !boxes[i].isSelected());
            }
        }
    }
}
