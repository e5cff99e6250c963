/*
 * Windows tabbed-pane UI that, for top placement (SwingConstants.TOP is 1), reports the maximum
 * tab width as the sum of every tab's width plus the tab-area insets, so one "tab width" spans the
 * whole row. Other placements use the base calculation. While installed, it adds one shared
 * container listener to the tab pane and removes it again on uninstall.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

/**
 * Support full width tabs.
 */
public final class FullWidthTabbedPaneUI extends WindowsTabbedPaneUI {
	/**
	 * Six-pixel padding on every side, available to other classes in the package.
	 */
	static final EmptyBorder TAB_INSETS = new EmptyBorder(6, 6, 6, 6);

	/**
	 * A single static instance is added to every pane this UI is installed on.
	 */
	private static final ContainerListener tabContainerListener = new TabContainerListener();

	@SuppressWarnings("UnusedDeclaration")
	public static ComponentUI createUI(JComponent c) {
		return new FullWidthTabbedPaneUI();
	}

	@Override
	protected int calculateMaxTabWidth(int tabPlacement) {
		if (tabPlacement != 1) {
			return super.calculateMaxTabWidth(tabPlacement);
		}
		FontMetrics metrics = getFontMetrics();

		Insets tabAreaInsets = getTabAreaInsets(tabPlacement);
		// Example: insets left 2 and right 2 with three tabs of 40, 50 and 60 pixels give 154.
		int w = tabAreaInsets.left + tabAreaInsets.right;
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			w += calculateTabWidth(tabPlacement, i, metrics);
		}
		return w;
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		tabPane.addContainerListener(tabContainerListener);
	}

	@Override
	protected void uninstallListeners() {
		// Removed before the base uninstall, the reverse of the order used in installListeners.
		tabPane.removeContainerListener(tabContainerListener);
		super.uninstallListeners();
	}
}
