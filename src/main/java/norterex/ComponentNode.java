package norterex;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a page tree: a page's component and title, or a group without a component.
 */
final class ComponentNode extends DefaultMutableTreeNode {
    private final JComponent component;

    ComponentNode(JComponent component, String title) {
        super(title);
        this.component = component;
    }

    JComponent getComponent() {
        return component;
    }

    /**
     * The page's name among the pages of its dialog.
     */
    String getKey() {
        return String.valueOf(System.identityHashCode(this));
    }
}
