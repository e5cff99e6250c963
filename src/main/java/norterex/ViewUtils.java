package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Joins a table to the dialog it is shown in.
 */
final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * A double-click on a row performs the dialog's OK.
     */
    static void install(final JTable table, final OptionPanel panel) {
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
                    panel.performOk();
                }
            }
        });
    }
}
