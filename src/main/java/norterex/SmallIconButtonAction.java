package norterex;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button action that uses small icons for the buttons.
 */
public final class SmallIconButtonAction extends ButtonActionBinding {

    public SmallIconButtonAction(JButton jButton) {
        super(jButton);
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
        Icon icon2 = icon;
        if (icon == Icons.getDefaultIcon()) {
            icon2 = Icons.getButtonIcon();
        }
        JButton jButton = (JButton) getButton();
        // Only an ImageIcon can be filtered into a disabled look; any other icon serves both
        // states.
        if (icon2 instanceof ImageIcon) {
            jButton.setDisabledIcon(IconFilters.createDisabledIcon((ImageIcon) icon2));
            jButton.setIcon(icon2);
        } else {
            jButton.setIcon(icon2);
            jButton.setDisabledIcon(icon2);
        }
    }
}
