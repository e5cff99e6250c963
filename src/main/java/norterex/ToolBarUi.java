/*
 * Metal toolbar UI that, unless HeadlessCheck.isNativeLook is true, uses empty rollover and
 * non-rollover borders and its own container listener; with the native look it keeps the Metal
 * behaviour. createUI is the static factory Swing's UI lookup calls, and it returns a new instance
 * each time.
 */
package norterex;

import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

public final class ToolBarUi extends MetalToolBarUI {
    public static ComponentUI createUI(JComponent component) {
        return new ToolBarUi();
    }

    @Override
    protected Border createRolloverBorder() {
        if (!HeadlessCheck.isNativeLook()) {
            return ToolBarBorders.empty();
        }
        return super.createRolloverBorder();
    }

    @Override
    protected Border createNonRolloverBorder() {
        if (!HeadlessCheck.isNativeLook()) {
            return ToolBarBorders.empty();
        }
        return super.createNonRolloverBorder();
    }

    @Override
    protected ContainerListener createContainerListener() {
        if (!HeadlessCheck.isNativeLook()) {
            return new ToolBarContainerListener(this);
        }
        return super.createContainerListener();
    }
}
