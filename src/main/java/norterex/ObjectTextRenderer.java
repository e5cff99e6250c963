package norterex;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows list values as the text toText gives them; a null value as the empty text.
 */
abstract class ObjectTextRenderer extends DefaultListCellRenderer {
    private final String emptyText;

    ObjectTextRenderer(String emptyText) {
        this.emptyText = emptyText;
    }

    protected abstract String toText(Object value);

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
        return super.getListCellRendererComponent(list, value != null ? toText(value) : emptyText, index, selected, focused);
    }
}
