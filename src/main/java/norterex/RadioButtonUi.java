/*
 * Swing look for radio buttons that draws each button with a RadioIcon built from the UIManager's
 * radio button foreground and dark shadow colors.
 */
package norterex;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonUI;

/**
 * Radio button look whose button is a {@link RadioIcon}.
 */
public class RadioButtonUi extends BasicRadioButtonUI {
    private final Icon radioIcon = new RadioIcon(this, UIManager.getColor("RadioButton.foreground"), UIManager.getColor("RadioButton.darkShadow"));

    /**
     * Each component gets a new instance and so its own icon.
     */
    public static ComponentUI createUI(JComponent c) {
        return new RadioButtonUi();
    }

    public Icon getDefaultIcon() {
        return radioIcon;
    }
}
