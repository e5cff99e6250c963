package norterex;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button action that uses small icons for the buttons.
 */
public final class SmallIconButtonAction extends ButtonActionBinding {

    public SmallIconButtonAction(JButton button) {
        super(button);
    }

    @Override
    public void setAction(AbstractAction action) {
        super.setAction(action);
        // The icon is applied when the action is attached and again on later SmallIcon changes.
        updateIcon(ActionIcons.getSmallIcon(action));
    }

    @Override
    protected void putValue(String key, Object oldValue, Object newValue) {
        super.putValue(key, oldValue, newValue);
        if (key.equals("SmallIcon")) {
            updateIcon((Icon) newValue);
        }
    }

    /**
     * The default icon maps to the button icon; any other icon is used as it is.
     */
    private void updateIcon(Icon icon) {
        Icon buttonIcon = icon;
        if (icon == Icons.getDefaultIcon()) {
            buttonIcon = Icons.getButtonIcon();
        }
        JButton button = (JButton) getButton();
        // Only an ImageIcon can be filtered into a disabled look; any other icon serves both
        // states.
        if (buttonIcon instanceof ImageIcon) {
            button.setDisabledIcon(IconFilters.createDisabledIcon((ImageIcon) buttonIcon));
            button.setIcon(buttonIcon);
        } else {
            button.setIcon(buttonIcon);
            button.setDisabledIcon(buttonIcon);
        }
    }
}
