/*
 * Swaps Swing's shared PopupFactory for a wrapper around the previous one and back again. Each
 * popup is still built by the delegate; the wrapper then hands it, with owner, contents and
 * position, to PopupTokens.wrap and returns that result.
 */
package norterex;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Wraps the shared PopupFactory so that every popup it creates is passed
 * through {@link PopupTokens}.
 */
public final class PopupFactoryWrapper extends PopupFactory {
    public static final Object FORCE_TOKEN = new Object();
    public static final Object RESET_TOKEN = new Object();

    private final PopupFactory delegate;

    public static void install() {
        PopupFactory instance = PopupFactory.getSharedInstance();
        if (instance instanceof PopupFactoryWrapper) {
            // already installed
            return;
        }
        PopupFactory.setSharedInstance(new PopupFactoryWrapper(instance));
    }

    public static void uninstall() {
        PopupFactory instance = PopupFactory.getSharedInstance();
        if (!(instance instanceof PopupFactoryWrapper)) {
            return;
        }
        // Restores the factory this wrapper delegates to; a no-op when no wrapper is shared.
        PopupFactory.setSharedInstance(((PopupFactoryWrapper)instance).delegate);
    }

    private PopupFactoryWrapper(PopupFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Popup getPopup(Component owner, Component contents, int x, int y) {
        Popup popup = delegate.getPopup(owner, contents, x, y);
        return PopupTokens.wrap(owner, contents, x, y, popup);
    }

}
