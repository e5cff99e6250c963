/*
 * Replaces basic viewport painting when the view's UI can paint the viewport: update then hands
 * all painting to that UI, and otherwise the basic update runs. findCustomUI fetches the view's UI
 * by calling getUI reflectively.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicViewportUI;

/**
 * Viewport UI that lets the UI of an opaque viewport's view paint the
 * viewport, if that UI is a {@link ViewportPainter}.
 */
public final class FindCustomViewportUI extends BasicViewportUI {

    public static ComponentUI createUI(JComponent c) {
        return new FindCustomViewportUI();
    }

    /**
     * One listener per UI instance. installUI adds it and uninstallUI removes the same instance,
     * so it must not be replaced between those calls.
     */
    private final ChangeListener changeListener = new ViewportChangeListener(this);

    public void installUI(JComponent c) {
        super.installUI(c);
        ((JViewport) c).addChangeListener(changeListener);
    }

    public void uninstallUI(JComponent c) {
        ((JViewport) c).removeChangeListener(changeListener);
        super.uninstallUI(c);
    }

    public void update(Graphics g, JComponent c) {
        JViewport viewport = (JViewport) c;
        ViewportPainter ui = findCustomUI(viewport);
        if (ui != null) {
            ui.paintViewport(g, viewport);
        } else {
            super.update(g, c);
        }
    }

    final ViewportPainter findCustomUI(JViewport viewport) {
        // A transparent viewport gets null here, so update falls back to the basic painting.
        if (!viewport.isOpaque()) {
            return null;
        }

        Component view = viewport.getView();
        if (view == null) {
            return null;
        }

        // A view without a usable getUI, or with a UI that is not a ViewportPainter, also yields
        // null.
        Object ui = ReflectionUtil.invokeMethod(view, "getUI", null);
        return ui instanceof ViewportPainter ? (ViewportPainter) ui : null;
    }

}
