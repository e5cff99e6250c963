package norterex;

import java.awt.Font;

/**
 * Renders a row of a ref list (RowEntry) as the label the subclass writes.
 */
abstract class RowLabelRenderer extends BaseRenderer {
    protected RowLabelRenderer(Font font) {
        super(Renderers.defaultText());
        setFont(font);
    }

    /**
     * The name of the row, as completion and sorting use it.
     */
    protected abstract String getDisplayName(RowEntry entry);

    public abstract void renderLabel(RowEntry entry, LabelWriter writer);

    /**
     * What comes before the figures of a label.
     */
    protected String getMarker() {
        return "";
    }

    protected String getDisplayText(Object value) {
        LabelWriter writer = new LabelWriter();
        renderLabel((RowEntry) value, writer);
        return writer.toString();
    }
}
