/*
 * Builds a panel with a title strip above optional content and switches its look between active
 * and inactive. The constructor lays the title label into a TitlePanel, then stacks that strip and
 * the content with a second LayoutBuilder. getContentPanel returns this outer panel, title
 * included. setActive stores the flag and calls updateAppearance, which colours the strip and
 * label from UIManager keys with fallbacks and repaints.
 */
package norterex;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public final class TitledPanel {
    /**
     * The insets are top 3, left 3, bottom 3 and right 1.
     */
    private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(3, 3, 3, 1);
    private final JLabel titleLabel;
    private final TitlePanel titlePanel;
    private final JComponent contentPanel;
    private boolean active;

    public TitledPanel(Icon icon, String title, JComponent content, WidthGroup filter) {
        // A null title is rejected before any component is built.
        Preconditions.checkNotNull(title);
        this.titleLabel = new TitleLabel(this, title, icon, JLabel.LEADING);
        this.titleLabel.setOpaque(false);
        // The background colour is looked up once here, so later UIManager changes don't reach it.
        this.titlePanel = new TitlePanel(this.getActiveBackground());
        this.titlePanel.setBorder(EMPTY_BORDER);
        LayoutBuilder titleBuilder = new LayoutBuilder(this.titlePanel);
        ((BaseBuilder)titleBuilder).startPanel();
        ((BaseBuilder)titleBuilder).fillWidth();
        ((LayoutBuilder)titleBuilder).add(this.titleLabel, 0, 0);
        LayoutBuilder builder = new LayoutBuilder();
        ((LayoutBuilder)builder).setFilter(0, filter);
        ((LayoutBuilder)builder).startRow();
        ((LayoutBuilder)builder).add(this.titlePanel, 0, 0);
        // With null content, the panel holds only the title strip.
        if (content != null) {
            ((BaseBuilder)builder).startColumn();
            ((BaseBuilder)builder).fillWidth();
            ((LayoutBuilder)builder).add(content, 0, 2, false, true, false, true);
        }

        this.contentPanel = ((LayoutBuilder)builder).build();
        this.contentPanel.setOpaque(false);
        // This runs last because updateAppearance repaints contentPanel, which must already be
        // assigned.
        this.updateAppearance();
    }

    public JComponent getContentPanel() {
        return this.contentPanel;
    }

    public void setActive(boolean active) {
        // The flag is stored even when updateAppearance skips its work, so isActive still reports
        // it.
        this.active = active;
        this.updateAppearance();
    }

    public boolean isActive() {
        return this.active;
    }

    public void setTitle(String title) {
        this.titleLabel.setText(title);
    }

    public void updateAppearance() {
        // Appearance is updated unless AppFlags.enabled is set and the platform is a Mac.
        if (!AppFlags.enabled || !HeadlessCheck.isMac()) {
            this.titlePanel.setActive(this.active);
            this.titleLabel.setForeground(this.getTitleForeground(this.active));
            this.contentPanel.repaint();
        }
    }

    /**
     * Falls back from the SimpleInternalFrame key to textHighlight; either way the colour passes
     * through ColorUtil.adjust.
     */
    private Color getActiveBackground() {
        Color color = UIManager.getColor("SimpleInternalFrame.activeTitleBackground");
        if (color != null) {
            return ColorUtil.adjust(color);
        } else {
            color = color != null ? color : UIManager.getColor("textHighlight");
            return ColorUtil.adjust(color);
        }
    }

    /**
     * If neither the SimpleInternalFrame key nor its fallback key is set, null is returned.
     */
    private Color getTitleForeground(boolean active) {
        Color color = UIManager.getColor(active ? "SimpleInternalFrame.activeTitleForeground" : "SimpleInternalFrame.inactiveTitleForeground");
        if (color != null) {
            return color;
        } else {
            color = UIManager.getColor(active ? "textHighlightText" : "Label.foreground");
            return color;
        }
    }
}
