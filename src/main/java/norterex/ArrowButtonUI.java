package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Paints a ComboBoxArrowButton: the combo box's selected value through its renderer, and the
 * arrow icon at the right. For an editable combo box only the arrow is painted.
 */
final class ArrowButtonUI extends BasicButtonUI {
    static ButtonUI createUI(ComboBoxArrowButton button) {
        return new ArrowButtonUI();
    }

    public void paint(Graphics g, JComponent c) {
        ComboBoxArrowButton button = (ComboBoxArrowButton) c;
        Color background = button.getBackground();
        if (button.isFlat() && button.getModel().isRollover()) {
            // A flat button is not opaque; its rollover highlight is painted here.
            background = UIManager.getColor("ComboBox.buttonHighlight");
            g.setColor(background);
            g.fillRect(0, 0, button.getWidth(), button.getHeight());
        }
        Insets insets = button.getInsets();
        int width = button.getWidth() - insets.left - insets.right;
        int height = button.getHeight() - insets.top - insets.bottom;
        Icon icon = button.getArrowIcon();
        int iconWidth = 0;
        if (icon != null) {
            iconWidth = icon.getIconWidth();
            icon.paintIcon(button, g, insets.left + width - iconWidth, insets.top + (height - icon.getIconHeight()) / 2);
        }
        JComboBox comboBox = button.getComboBox();
        if (comboBox.isEditable()) {
            return;
        }
        Component cell = comboBox.getRenderer().getListCellRendererComponent(button.getList(), comboBox.getSelectedItem(), -1, false, false);
        cell.setFont(comboBox.getFont());
        cell.setForeground(button.getForeground());
        cell.setBackground(background);
        button.getRendererPane().paintComponent(g, cell, button, insets.left, insets.top, width - iconWidth, height);
    }
}
