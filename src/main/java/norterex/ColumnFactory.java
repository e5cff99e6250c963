package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Builds the columns of the project window: directories and files.
 */
final class ColumnFactory {
    private ColumnFactory() {
    }

    /**
     * The header of the files: their tool bar and the filter field, whose text and menu filter the
     * file table.
     */
    static JComponent createFilesPanel(JToolBar toolBar, Tables tables) {
        SelectionPresenter filter = SelectionPresenter.create(tables, tables, "Filter", null);
        tables.setPresenter(filter);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(toolBar, BorderLayout.CENTER);
        panel.add(filter.getPanel(), BorderLayout.EAST);
        return panel;
    }

    static ColumnPanel createDirectoriesColumn(Tables tables, WidthGroup filter, JToolBar toolBar, Bookmarks bookmarks) {
        ColumnPanel column = new ColumnPanel("Directories", toolBar, filter);
        tables.setDirectories(column);
        return column;
    }

    static ColumnPanel createFilesColumn(Tables tables, WidthGroup filter, JComponent filesPanel, Bookmarks bookmarks) {
        ColumnPanel column = new ColumnPanel("Files", filesPanel, filter);
        tables.setSecondary(column);
        return column;
    }
}
