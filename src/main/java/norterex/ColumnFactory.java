package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Builds the columns of the project window: directories and files.
 */
final class ColumnFactory {
    private ColumnFactory() {
    }

    /**
     * The header of the files: their tool bar and the filter field, whose text filters the file
     * table.
     */
    static JComponent createFilesPanel(JToolBar toolBar, final Tables tables) {
        final SearchField filterField = new SearchField("Filter");
        filterField.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                tables.setFilterText(filterField.getText());
            }
        });
        tables.setFilterAction(new FocusFilterAction(filterField));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(toolBar, BorderLayout.CENTER);
        panel.add(filterField.getPanel(), BorderLayout.EAST);
        return panel;
    }

    static ColumnPanel createDirectoriesColumn(Tables tables, Filter filter, JToolBar toolBar, Bookmarks bookmarks) {
        ColumnPanel column = new ColumnPanel("Directories", toolBar, filter);
        tables.setDirectories(column);
        return column;
    }

    static ColumnPanel createFilesColumn(Tables tables, Filter filter, JComponent filesPanel, Bookmarks bookmarks) {
        ColumnPanel column = new ColumnPanel("Files", filesPanel, filter);
        tables.setSecondary(column);
        return column;
    }
}
