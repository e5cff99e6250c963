/*
 * Binds a listener to a table's default action, which a left double click on a row or the Enter
 * key fires; both send an ActionEvent from the table with the command defaultAction.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * The default action of a table: a double click on a row or Enter runs it.
 */
final class TableActions {
    private static final String DEFAULT_ACTION = "defaultAction";

    private TableActions() {
    }

    static void installDefaultAction(final JTable table, final ActionListener listener) {
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click below the last row gives row -1 and is ignored.
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 && table.rowAtPoint(e.getPoint()) >= 0) {
                    listener.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, DEFAULT_ACTION));
                }
            }
        });
        // Because it is bound in the table's own input map, this Enter binding takes precedence
        // over the look and feel's Enter binding while the table or a child has focus.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), DEFAULT_ACTION);
        table.getActionMap().put(DEFAULT_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Enter with no selected row does nothing.
                if (table.getSelectedRowCount() > 0) {
                    listener.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, DEFAULT_ACTION));
                }
            }
        });
    }
}
