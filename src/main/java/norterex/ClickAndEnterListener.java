/*
 * Adapts AWT mouse events to a ClickHandler: clicks pass the event to onClick, and entering the
 * component calls onEnter with no event.
 */
package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickAndEnterListener extends MouseAdapter {

    final ClickHandler handler;

    ClickAndEnterListener( ClickHandler handler ) {
        super();
        this.handler = handler;
    }

    @Override
    public void mouseClicked( MouseEvent event ) {
        handler.onClick( event );
    }

    @Override
    public void mouseEntered( MouseEvent event ) {
        handler.onEnter();
    }
}
