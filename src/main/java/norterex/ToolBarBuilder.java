package norterex;

import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * A named tool bar of one of the window's panels.
 */
public final class ToolBarBuilder {
    private final JToolBar toolBar = new JToolBar();

    public static ToolBarBuilder create(String name, boolean floatable) {
        ToolBarBuilder builder = new ToolBarBuilder();
        builder.toolBar.setName(name);
        builder.toolBar.setFloatable(floatable);
        return builder;
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    /**
     * The tool bar placed at the top of the given panel's component.
     */
    public JComponent createToolBar(DirectoriesPanel panel) {
        return toolBar;
    }
}
