/*
 * Forwards every focus-lost event to the panel's onFocusLost, passing the panel itself as the
 * argument.
 */
package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLossHandler extends FocusAdapter {
    final EditPanel panel;

    FocusLossHandler(EditPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent event) {
        panel.onFocusLost(this.panel);
    }
}
