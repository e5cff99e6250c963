/*
 * Non-focusable panel laid out with a BorderLayout spaced by the Metrics gaps, holding its
 * component in the center area.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class CenteredPanel extends JPanel {

	public CenteredPanel() {
		setLayout(new BorderLayout(Metrics.get().getHorizontalGap(), Metrics.get().getVerticalGap()));
		setFocusable(false);
	}

	public void setCenterComponent(JComponent c) {
		add(c, BorderLayout.CENTER);
	}
}
