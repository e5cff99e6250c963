/*
 * Builds label-like text areas that are read-only, take no focus, are transparent and wrap at word
 * ends; the three-argument form also fixes the width so the height follows from the wrapped lines.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Texts of several lines, wrapped at word ends to the width they are given.
 */
public final class TextBlocks {
    private TextBlocks() {
    }

    public static JComponent wrap(String text, Font font, int width) {
        JComponent area = wrap(text, font);
        // Setting the size first makes the area lay its lines out at that width, so the preferred
        // height read next counts the wrapped lines.
        area.setSize(width, Short.MAX_VALUE);
        area.setPreferredSize(new Dimension(width, area.getPreferredSize().height));
        return area;
    }

    public static JComponent wrap(String text, Font font) {
        JTextArea area = new JTextArea(text);
        area.setFont(font);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setFocusable(false);
        area.setOpaque(false);
        area.setBackground(UIManager.getColor("Label.background"));
        area.setColumns(30);
        return area;
    }
}
