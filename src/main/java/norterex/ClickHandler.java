package norterex;

import java.awt.event.MouseEvent;

/**
 * Reacts to clicks on a component, to the mouse entering it and to the mouse moving over it.
 */
public interface ClickHandler {
    void onClick(MouseEvent event);

    void onEnter();

    void onLeave(MouseEvent event);
}
