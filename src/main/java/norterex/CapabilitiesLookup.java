package norterex;

import javax.swing.text.JTextComponent;

/**
 * Finds the capabilities of a text component, or null when it has none.
 */
final class CapabilitiesLookup {
    private CapabilitiesLookup() {
    }

    static Capabilities get(JTextComponent component) {
        return (Capabilities) component.getClientProperty(Capabilities.class);
    }
}
