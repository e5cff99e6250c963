package norterex;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * Gives each component added to a tabbed pane the tab insets as its border. The pane's own UI
 * parts are left alone.
 */
final class TabContainerListener extends ContainerAdapter {
    public void componentAdded(ContainerEvent event) {
        Component child = event.getChild();
        if (child instanceof JComponent && !(child instanceof UIResource)) {
            ((JComponent) child).setBorder(FullWidthTabbedPaneUI.TAB_INSETS);
        }
    }
}
