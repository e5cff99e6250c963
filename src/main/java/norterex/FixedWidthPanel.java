/*
 * JPanel whose preferred, minimum and maximum sizes take their height from the layout but have
 * their width replaced by the width given at construction. Layouts that honor these sizes
 * therefore keep the panel at that width.
 */
package norterex;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class FixedWidthPanel extends JPanel {

	final int fixedWidth;
	final Host owner;

	FixedWidthPanel(Host itsOwner, LayoutManager layoutManager, int itsFixedWidth) {
		super(layoutManager);
		owner = itsOwner;
		fixedWidth = itsFixedWidth;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.width = fixedWidth;
		return size;
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		size.width = fixedWidth;
		return size;
	}

	@Override
	public Dimension getMaximumSize() {
		Dimension size = super.getMaximumSize();
		size.width = fixedWidth;
		return size;
	}
}
