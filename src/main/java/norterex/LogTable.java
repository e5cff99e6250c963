/*
 * Wraps JTable with row access through the model's entries rather than row numbers. Sorting or
 * filtering can reorder rows, so each row number is converted to a model index before the row is
 * read. setItems replaces the entries and then restores both the selection, matched by equals, and
 * the viewport position.
 */
package norterex;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;

/**
 * A table of a log window: its rows as the row filter lets them show, the selected rows and the
 * scroll position. Setting the rows keeps the selection of equal rows and the position.
 */
final class LogTable extends JTable implements ActionTarget {
    private final TableModel model;

    LogTable(TableModel model) {
        super(model);
        this.model = model;
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setShowGrid(false);
        setFillsViewportHeight(true);
    }

    public JComponent getComponent() {
        return this;
    }

    /**
     * The selection and the viewport are saved before the model changes, because setEntries drops
     * the old rows. For example, a commit selected in row 3 that lands in row 5 after a reload is
     * still selected, because rows of one commit are equal.
     */
    void setItems(List entries) {
        List selected = getSelectedItems();
        Point position = getViewLocation();
        model.setEntries(entries);
        setSelectedItems(selected);
        setScrollPosition(position);
    }

    void setSelected(Object entry) {
        setSelectedItems(Collections.singletonList(entry));
    }

    /**
     * Returns the rows in view order, each converted to its model row. The list is empty when
     * nothing is selected.
     */
    List getSelectedItems() {
        List selected = new ArrayList();
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            selected.add(model.getRow(convertRowIndexToModel(rows[i])));
        }
        return selected;
    }

    List getVisibleItems() {
        List visible = new ArrayList();
        for (int row = 0; row < getRowCount(); row++) {
            visible.add(model.getRow(convertRowIndexToModel(row)));
        }
        return visible;
    }

    /**
     * Selects every visible row equal to one of the entries; entries with no visible row are
     * ignored, and an empty list just clears the selection. This checks each row against the whole
     * list, so the cost is rows times entries.
     */
    void setSelectedItems(List entries) {
        clearSelection();
        for (int row = 0; row < getRowCount(); row++) {
            if (entries.contains(model.getRow(convertRowIndexToModel(row)))) {
                addRowSelectionInterval(row, row);
            }
        }
    }

    /**
     * This is a view index, and -1 when nothing is selected.
     */
    int getSelectedIndex() {
        return getSelectedRow();
    }

    /**
     * Returns (0,0) when the table is not inside a viewport, and setScrollPosition then does
     * nothing.
     */
    Point getViewLocation() {
        return getParent() instanceof JViewport ? ((JViewport) getParent()).getViewPosition() : new Point();
    }

    void setScrollPosition(Point position) {
        if (getParent() instanceof JViewport) {
            ((JViewport) getParent()).setViewPosition(position);
        }
    }

    /**
     * Scrolls to the first selected row's first cell, including its spacing. With no selection it
     * does nothing.
     */
    void scrollToSelection() {
        int row = getSelectedRow();
        if (row >= 0) {
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }
}
