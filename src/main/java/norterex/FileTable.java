/*
 * Shows a list of status-tree files as a three-column table of display name, status text and
 * modification time on disk. The model reads straight from the files and names lists that setFiles
 * replaces, so both lists must have the same length and order. The name column's renderer adds an
 * icon chosen from the row's status code. Selected row indexes map back to FileItem objects
 * through the same files list.
 */
package norterex;

import java.awt.Component;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The file table of the project window: name (with the status icon), status and modification
 * time of the files it is given.
 */
public final class FileTable extends JTable {
    private static final String[] COLUMNS = {"Name", "Status", "Modified"};

    private final DateFormat dateTimeFormat;
    /**
     * Empty until setFiles, so the table starts with no rows.
     */
    private List files = new ArrayList();
    private List names = new ArrayList();

    FileTable(Formats formats) {
        this.dateTimeFormat = formats.getDateTimeFormat();
        setModel(new AbstractTableModel() {
            public int getRowCount() {
                return files.size();
            }

            public int getColumnCount() {
                return COLUMNS.length;
            }

            public String getColumnName(int column) {
                return COLUMNS[column];
            }

            public Object getValueAt(int row, int column) {
                return getCellText(row, column);
            }
        });
        setShowGrid(false);
        // Only the name column gets a wider preferred width; status and modified keep the default.
        getColumnModel().getColumn(0).setPreferredWidth(250);
        getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
                // The icon is looked up by row rather than from value, so it follows the files
                // list while the cell text comes from names.
                setIcon(getStatusIcon(getFile(row).getStatusCode()));
                return this;
            }
        });
    }

    public void setPopupMenu(JPopupMenu popup) {
        setComponentPopupMenu(popup);
    }

    /**
     * The FileItem of a row.
     */
    public FileItem getFile(int row) {
        return (FileItem) files.get(row);
    }

    /**
     * The selected files, in the order shown.
     */
    public List getSelectedFiles() {
        List result = new ArrayList();
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            result.add(getFile(rows[i]));
        }
        return result;
    }

    /**
     * Shows the files, each under the name given at the same place.
     */
    void setFiles(List files, List names) {
        this.files = files;
        this.names = names;
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    private Object getCellText(int row, int column) {
        FileItem file = getFile(row);
        if (column == 0) {
            return names.get(row);
        }
        if (column == 1) {
            return getStatusText(file.getStatusCode());
        }
        // Any column after status is Modified. The timestamp is read from disk each time the cell
        // is asked for, and a file absent on disk gets an empty cell rather than the epoch time.
        File onDisk = SelectedFiles.toFile(file);
        return onDisk.exists() ? dateTimeFormat.format(new Date(onDisk.lastModified())) : "";
    }

    static String getStatusText(StatusCode code) {
        // Some texts differ from the enum name: UNSTAGED_DELETED reads Missing and STAGED_MODIFIED
        // reads Staged. Any code not listed falls to the generated text below.
        switch (code) {
            case UNMODIFIED: return "Unchanged";
            case UNSTAGED_MODIFIED: return "Modified";
            case STAGED_NEW: return "Added";
            case STAGED_DELETED: return "Removed";
            case UNTRACKED: return "Untracked";
            case UNVERSIONED: return "Unversioned";
            case IGNORED: return "Ignored";
            case CONFLICT: return "Conflict";
            case UNSTAGED_DELETED: return "Missing";
            case STAGED_MODIFIED: return "Staged";
            case MODIFIED_BOTH: return "Staged, Modified";
            default:
                // e.g. SUBMODULE_MODIFIED: "Submodule Modified"
                StringBuilder sb = new StringBuilder();
                String[] words = code.name().split("_");
                for (int i = 0; i < words.length; i++) {
                    // Words after the first get a space before them; each keeps its first
                    // character as it is and lowercases the rest.
                    sb.append(i > 0 ? " " : "").append(words[i].charAt(0)).append(words[i].substring(1).toLowerCase());
                }
                return sb.toString();
        }
    }

    static Icon getStatusIcon(StatusCode code) {
        switch (code) {
            case UNMODIFIED: return StatusIcons.STATUS_ICON_1.getIcon();
            case UNSTAGED_MODIFIED: return StatusIcons.STATUS_ICON_2.getIcon();
            case STAGED_NEW: return StatusIcons.STATUS_ICON_3.getIcon();
            case STAGED_DELETED: return StatusIcons.STATUS_ICON_4.getIcon();
            case UNTRACKED: return StatusIcons.STATUS_ICON_5.getIcon();
            case IGNORED: return StatusIcons.STATUS_ICON_6.getIcon();
            case CONFLICT: return StatusIcons.STATUS_ICON_7.getIcon();
            case UNSTAGED_DELETED: return StatusIcons.STATUS_ICON_8.getIcon();
            case STAGED_MODIFIED: return StatusIcons.STATUS_ICON_9.getIcon();
            case MODIFIED_BOTH: return StatusIcons.STATUS_ICON_10.getIcon();
            // Codes without their own icon, UNVERSIONED among them, get one of two icons depending
            // on whether StatusCode.isSubmodule counts them as submodule states.
            default: return StatusCode.isSubmodule(code) ? StatusIcons.STATUS_ICON_11.getIcon() : StatusIcons.STATUS_ICON_12.getIcon();
        }
    }
}
