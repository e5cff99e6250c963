/*
 * Table header whose tooltip comes from the renderer component of the column under the mouse. It
 * falls back to the header's own tooltip text.
 */
package norterex;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

final class TooltipTableHeader extends JTableHeader {

    public TooltipTableHeader( TableColumnModel columnModel ) {
        super( columnModel );
    }

    /**
     * Finds the column at the mouse x position, using the column's renderer or the default one. It
     * sizes the rendered component to the header cell and asks it for a tooltip with an event in
     * cell-local coordinates.
     */
    @Override
    public String getToolTipText( MouseEvent event ) {
        String tooltip = null;
        Point point = event.getPoint();
        int column = columnModel.getColumnIndexAtX( point.x );
        // getColumnIndexAtX returns -1 when the x position lies past the last column, and then
        // only the fallback applies.
        if( column != -1 ) {
            TableColumn tableColumn = columnModel.getColumn( column );
            TableCellRenderer renderer = tableColumn.getHeaderRenderer();
            if( renderer == null ) {
                renderer = getDefaultRenderer();
            }

            // Row -1 marks a header cell. The component has to be given bounds because it is not
            // laid out anywhere.
            Component component = renderer.getTableCellRendererComponent( getTable(), tableColumn.getHeaderValue(), false, false, -1, column );
            if( component instanceof JComponent ) {
                JComponent tipComponent = ( JComponent ) component;
                Rectangle cellRect = getHeaderRect( column );
                tipComponent.setBounds( cellRect );
                // Converts the point to cell-local coordinates. For example, x=250 in a column
                // starting at 200 becomes x=50.
                point.translate( -cellRect.x, -cellRect.y );
                MouseEvent cellEvent = new MouseEvent( tipComponent, event.getID(),
                  event.getWhen(), event.getModifiers(),
                  point.x, point.y, event.getClickCount(), event.isPopupTrigger() );
                tooltip = tipComponent.getToolTipText( cellEvent );
            }
        }
        // When the renderer gives no tooltip, or its component is not a JComponent, the header's
        // own tooltip text is used.
        if( tooltip == null ) {
            tooltip = getToolTipText();
        }
        return tooltip;
    }
}
