/*
 * Stacks every child of a container on the same inner rectangle while keeping one of them visible.
 * A child becomes visible on adding only if it is the sole child, and removing the visible child
 * shows another. The container's size is the largest preferred or minimum child size plus insets,
 * so switching the visible child does not change it. Every method except the two alignment getters
 * runs UiThread.check first.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

/**
 * Layout showing a single visible component in a container.
 * All components get the full inner bounds of the container.
 */
final class SingleVisibleLayout implements LayoutManager2 {

    public SingleVisibleLayout() {
        UiThread.check();
    }

    public void addLayoutComponent(String name, Component comp) {
        UiThread.check();
        if (name != null) {
            comp.setName(name);
        }
        // AWT adds the child to the parent before calling this, so a count of 1 means it is the
        // first child. Example: the first child is shown, and the second, with a count of 2, is
        // hidden.
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }

    public void removeLayoutComponent(Component comp) {
        UiThread.check();
        if (comp.isVisible()) {
            Container parent = comp.getParent();
            // When the removed child was the visible one, the first other child is made visible;
            // the removed child is still counted here.
            if (parent.getComponentCount() > 1) {
                // Example: with children A (visible), B and C, removing A shows B, and removing a
                // visible B shows A.
                parent.getComponent(parent.getComponent(0) == comp ? 1 : 0).setVisible(true);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return computeSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return computeSize(parent, false);
    }

    public void layoutContainer(Container parent) {
        UiThread.check();

        Insets insets = parent.getInsets();
        Rectangle bounds = parent.getBounds();
        int top = insets.top;
        // Only the parent's width and height are used, not its position. Example: at 200 by 100
        // with insets of 5 on each side, every child gets (5, 5, 190, 90).
        int bottom = bounds.height - insets.bottom;
        int left = insets.left;
        int right = bounds.width - insets.right;
        Component[] components = parent.getComponents();
        for (Component comp : components) {
            comp.setBounds(left, top, right - left, bottom - top);
        }
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        UiThread.check();
        // Same visibility rule as the named variant, and the constraints are not used.
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }

    public Dimension maximumLayoutSize(Container target) {
        // The maximum size equals the preferred size, so the container never asks to grow past its
        // largest child.
        return preferredLayoutSize(target);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.0f;
    }

    public void invalidateLayout(Container target) {
        UiThread.check();
    }

    private Dimension computeSize(Container parent, boolean preferred) {
        UiThread.check();

        int width = 0;
        int height = 0;
        Component[] components = parent.getComponents();
        for (Component comp : components) {
            // Hidden children count too, which keeps the size stable when the visible child
            // changes. An empty container measures as its insets alone.
            Dimension size = preferred? comp.getPreferredSize() : comp.getMinimumSize();
            if (size.width > width) {
                width = size.width;
            }
            if (size.height > height) {
                height = size.height;
            }
        }

        Insets insets = parent.getInsets();
        width += insets.left + insets.right;
        height += insets.top + insets.bottom;
        return new Dimension(width, height);
    }

}
