/*
 * Tree cell renderer that paints an icon followed by several text segments through one reused
 * JLabel. Each segment is placed in its own column width and aligned left or right within it.
 * paint reads the parallel arrays texts, widths, gaps, offsets and alignments, together with the
 * icon, the selection and focus flags, and the colors from the ColorScheme. repaint and
 * firePropertyChange are suppressed, so the component paints only when its tree drives it.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.TreeCellRenderer;

public abstract class SegmentedCellRenderer extends JComponent implements TreeCellRenderer {

	/**
	 * The measuring border adds 2 pixels on the left; both borders keep 1 pixel at the bottom.
	 */
	private static final EmptyBorder measureBorder = new EmptyBorder(0, 2, 1, 0);
	private static final EmptyBorder plainBorder  = new EmptyBorder(0, 0, 1, 0);
	private final ColorScheme colorScheme = ColorScheme.DEFAULT;

	// The label to be rendered
	private final JLabel renderLabel = new JLabel();

	private String[] texts;
	private int[] widths;
	private int[] gaps;
	private int[] offsets;
	private Alignment[] alignments;
	private Icon icon;
	private Color defaultForeground;
	private boolean selected;
	private boolean hasFocus;
	private boolean showFocus;

	public SegmentedCellRenderer() {
		renderLabel.setFont(UIManager.getFont("Tree.font"));
		renderLabel.setBorder(plainBorder);
	}


	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		RenderState.reset();

		// The dummy text lays out the icon as it would appear beside text; the text is then
		// cleared so that only the icon paints.
		renderLabel.setBorder(measureBorder);
		renderLabel.setIcon(icon);
		renderLabel.setText("Dummy");
		renderLabel.setSize(renderLabel.getPreferredSize());
		renderLabel.setText(null);

		int iconWidth = iconSpace(renderLabel);
		int offset = iconWidth;

		// The background is filled starting after the icon space, so the icon area is left
		// unfilled.
		Color background = colorScheme.background(selected, showFocus, hasFocus, null);
		if (background != null) {
			g.setColor(background);
			g.fillRect(offset, 0, getWidth() - 1 - offset, getHeight());
		}

		renderLabel.paint(g);

		// Fixed 3-pixel gap between the icon and the first segment.
		offset += (3);

		renderLabel.setBorder(plainBorder);
		renderLabel.setForeground(colorScheme.foreground(selected, showFocus, hasFocus, defaultForeground));
		renderLabel.setIcon(null);

		// Make text appear aligned by right border
		// (parts not aligned LEFT get aligned)
		int gap = Integer.MAX_VALUE;
		for (int segment = 0; segment < texts.length; segment++) {
			String text = texts[segment];
			int width = widths[segment];
			Alignment alignment = alignments[segment];
			// A skipped segment neither advances offset nor changes gap for the next one.
			if (text == null || width <= 0 || alignment == null) continue;

			// The start is the previous end plus the smaller of the previous gap and this
			// segment's offset, e.g. end 40, gap 5 and offsets 8 give 45; the first painted
			// segment uses its own offset because gap starts at MAX_VALUE.
			int start = offset + Math.min(gap, offsets[segment]);
			int w = width;
			renderLabel.setText(text);
			renderLabel.setSize(renderLabel.getPreferredSize());
			int x = start;
			// Non-left segments are right-aligned in their column: width 60 and a label 42 wide
			// give x equal to start plus 18.
			if (alignment != Alignment.LEFT) x += w - renderLabel.getWidth();

			// The translation is undone in finally so that later drawing keeps the original origin
			// even if paint throws.
			g.translate(x, 0);
			try {
				renderLabel.paint(g);
			} finally {
				g.translate(-x, 0);
			}

			// The next column starts at the end of this column width, whatever the text's actual
			// width.
			offset = start + w;
			gap = gaps[segment];
		}

		// Draw the focus rectangle.
		if (showFocus && selected) {
			// The dashed rectangle spans the whole row when the scheme extends to the edge;
			// otherwise it starts after the icon.
			int x = colorScheme.extendsToEdge() ? 0 : iconWidth;
			Color focusColor = colorScheme.focusColor();
			if (focusColor != null) {
				g.setColor(focusColor);
				BasicGraphicsUtils.drawDashedRect(g, x, 0, getWidth() - 1 - x, getHeight());
			}
		}
	}


	@Override
	public final void repaint(long tm, int x, int y, int width, int height) {
		// Don't do anything: Never paint on its own!
	}

	@Override
	protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Don't do anything: Never fire a property change!
	}

	public final String getJoinedText() {
		StringBuffer result = new StringBuffer();

		for (String element : texts) {
			if (element != null) {
				result.append(element);
				result.append(" ");
			}
		}

		// trim removes the trailing space; the result is empty when every text is null.
		return result.toString().trim(); // strip away the last space
	}


	private static int iconSpace(JLabel label) {
		Icon icon = label.getIcon();
		// For example, a 16-pixel icon with a gap of 4 gives 19; a gap below 1 adds nothing.
		return icon != null ? icon.getIconWidth() + Math.max(0, label.getIconTextGap() - 1) : 0;
	}
}
