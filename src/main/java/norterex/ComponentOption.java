package norterex;

import javax.swing.JComponent;

/**
 * An option shown in a component of its own, with its name as label.
 */
public abstract class ComponentOption extends AbstractField {
    protected ComponentOption(String name) {
        super(name);
    }

    protected void registerComponent(JComponent component) {
        setComponent(component);
        setFocusComponent(component);
    }
}
