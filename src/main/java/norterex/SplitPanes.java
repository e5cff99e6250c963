package norterex;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Puts the directory tree and the file table into their columns, side by side.
 */
final class SplitPanes {
    private SplitPanes() {
    }

    static JSplitPane create(JComponent directoryTable, JComponent fileTable, ColumnPanel directoriesColumn, ColumnPanel filesColumn) {
        directoriesColumn.setContent(new JScrollPane(directoryTable));
        filesColumn.setContent(new JScrollPane(fileTable));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, directoriesColumn, filesColumn);
        split.setResizeWeight(0.3);
        split.setContinuousLayout(true);
        return split;
    }
}
