/*
 * Forwards every mouse move over the component to the handler's onLeave, passing the event along.
 */
package norterex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class MouseMoveListener extends MouseMotionAdapter {

    final ClickHandler handler;

    MouseMoveListener( ClickHandler handler ) {
        super();
        this.handler = handler;
    }

    @Override
    public void mouseMoved( MouseEvent event ) {
        handler.onLeave( event );
    }
}
