/*
 * Arranges a main component above a split that holds up to two named panels, left and right or top
 * and bottom. Panels are found by name in one map, and every visibility change ends in update,
 * which hides the whole panel split when no panel shows. restore applies a saved LayoutState and
 * keeps it, so dispose can write the current dividers, hidden panels and orientation back into it.
 * showPanels and restorePanels work as a pair: the first records each panel's visibility and the
 * divider, and the second puts them back.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The window's layout: the main component above, the named panels (output, changes) side by side
 * below. Panels can be hidden and shown; while the window is busy only the given ones show.
 */
public final class PanelLayout {
    private final JPanel component = new JPanel(new BorderLayout());
    private final JSplitPane mainSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    private final JSplitPane panelSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    /**
     * Keeps insertion order, which is the order in which dispose lists hidden panels.
     */
    private final Map panels = new LinkedHashMap();
    /**
     * Filled by showPanels and emptied by restorePanels.
     */
    private final Map visibleBeforeBusy = new HashMap();
    private LayoutState state;
    private int dividerBeforeBusy;

    public PanelLayout(ProjectWindow window, Bookmarks bookmarks, WidthGroup filter) {
        // The main component takes 70% of any extra height, and the two panels share theirs
        // equally.
        mainSplit.setResizeWeight(0.7);
        panelSplit.setResizeWeight(0.5);
        mainSplit.setBottomComponent(panelSplit);
        component.add(mainSplit, BorderLayout.CENTER);
    }

    public JComponent getComponent() {
        return component;
    }

    public void setMainComponent(JComponent main, JComponent toolBar) {
        mainSplit.setTopComponent(main);
    }

    /**
     * Adds a panel under its name below the main component (index 0 left, 1 right).
     */
    public void addPanel(JComponent panel, String name, int position, int index) {
        panels.put(name, panel);
        if (index == 0) {
            // An index other than 0 places the panel on the right.
            panelSplit.setLeftComponent(panel);
        }
        else {
            panelSplit.setRightComponent(panel);
        }
    }

    public boolean isVisible(String name) {
        // A name with no panel counts as not visible.
        return panels.get(name) != null && ((Component) panels.get(name)).isVisible();
    }

    public void setVisible(String name, boolean visible) {
        // Names with no panel are ignored.
        if (panels.get(name) != null) {
            ((Component) panels.get(name)).setVisible(visible);
            update();
        }
    }

    public boolean isSideBySide() {
        return panelSplit.getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
    }

    public void setSideBySide(boolean sideBySide) {
        panelSplit.setOrientation(sideBySide ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT);
        // Each switch of orientation puts the divider back in the middle.
        panelSplit.setDividerLocation(0.5);
    }

    /**
     * Shows only the named panels until restorePanels.
     */
    public void showPanels(String[] names) {
        // Every name passed must belong to an added panel.
        dividerBeforeBusy = panelSplit.getDividerLocation();
        for (Object name : panels.keySet()) {
            visibleBeforeBusy.put(name, Boolean.valueOf(isVisible((String) name)));
            ((Component) panels.get(name)).setVisible(false);
        }
        for (int i = 0; i < names.length; i++) {
            ((Component) panels.get(names[i])).setVisible(true);
        }
        update();
    }

    public void restorePanels() {
        for (Object name : visibleBeforeBusy.keySet()) {
            ((Component) panels.get(name)).setVisible(((Boolean) visibleBeforeBusy.get(name)).booleanValue());
        }
        visibleBeforeBusy.clear();
        update();
        // The divider goes back to where showPanels found it.
        panelSplit.setDividerLocation(dividerBeforeBusy);
    }

    public void restore(LayoutState layoutState) {
        state = layoutState;
        setSideBySide(state.isSideBySide());
        for (Object name : panels.keySet()) {
            ((Component) panels.get(name)).setVisible(!state.getHiddenPanels().contains(name));
        }
        // A stored divider of 0 or less is skipped, so the split keeps its current position.
        if (state.getMainDivider() > 0) {
            mainSplit.setDividerLocation(state.getMainDivider());
        }
        if (state.getPanelDivider() > 0) {
            panelSplit.setDividerLocation(state.getPanelDivider());
        }
        update();
    }

    /**
     * Every panel shows again, side by side, the dividers in their middle positions.
     */
    public void resetLayout() {
        for (Object panel : panels.values()) {
            ((Component) panel).setVisible(true);
        }
        mainSplit.setDividerLocation(0.7);
        setSideBySide(true);
        update();
    }

    public void dispose() {
        // Nothing is saved unless restore has set a state.
        if (state != null) {
            List hidden = new ArrayList();
            for (Object name : panels.keySet()) {
                if (!isVisible((String) name)) {
                    hidden.add(name);
                }
            }
            state.set(mainSplit.getDividerLocation(), panelSplit.getDividerLocation(), hidden);
            state.setSideBySide(isSideBySide());
        }
    }

    private void update() {
        boolean any = false;
        for (Object panel : panels.values()) {
            any |= ((Component) panel).isVisible();
        }
        // With no panel visible, the split is hidden and the main component gets all the space.
        panelSplit.setVisible(any);
        mainSplit.revalidate();
    }
}
