package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A group that components are attached to, so that they share one layout: each gets the widest
 * preferred width of the group.
 */
public class WidthGroup {
    private final List components = new ArrayList();

    public void attach(JComponent component) {
        components.add(component);
        int width = 0;
        for (Object c : components) {
            ((JComponent) c).setPreferredSize(null);
            width = Math.max(width, ((JComponent) c).getPreferredSize().width);
        }
        for (Object c : components) {
            Dimension size = ((JComponent) c).getPreferredSize();
            ((JComponent) c).setPreferredSize(new Dimension(width, size.height));
        }
    }
}
