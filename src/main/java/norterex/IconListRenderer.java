/*
 * Base list renderer: the label text comes from the PathFormatter, the icon from the subclass's
 * getIconFor.
 */
package norterex;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * List renderer showing each value with an icon and the text its formatter gives.
 */
abstract class IconListRenderer extends DefaultListCellRenderer {
    private final PathFormatter formatter;

    protected IconListRenderer(PathFormatter formatter) {
        this.formatter = formatter;
    }

    protected abstract Icon getIconFor(Object value);

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The formatted text, not the raw value, goes to the default renderer; the icon is set on
        // each call because this one label serves every cell.
        super.getListCellRendererComponent(list, formatter.format(value), index, isSelected, cellHasFocus);
        setIcon(getIconFor(value));
        return this;
    }
}
