/*
 * Ties whether page parts are enabled to a radio option. bind listens to the option's button and
 * passes every selection change to all parts. The two of factories adapt a checkable field or a
 * Swing component to Toggleable, so both kinds can be bound together.
 */
package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

/**
 * Binds parts of a page to a radio option: they are enabled while it is selected.
 */
final class EnablementBinder {
    private EnablementBinder() {
    }

    static void bind(RadioOption option, final Toggleable... parts) {
        option.getButton().addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                setEnabled(parts, e.getStateChange() == ItemEvent.SELECTED);
            }
        });
        // Applies the current selection at once, because the listener only hears later changes;
        // without this line the parts keep their old state until the option first toggles.
        setEnabled(parts, option.isSelected());
    }

    static Toggleable of(final AbstractCheckable field) {
        return new Toggleable() {
            public void setEnabled(boolean enabled) {
                field.setEnabled(enabled);
            }

            public boolean isEnabled() {
                return field.isEnabled();
            }
        };
    }

    static Toggleable of(final JComponent component) {
        return new Toggleable() {
            public void setEnabled(boolean enabled) {
                component.setEnabled(enabled);
            }

            public boolean isEnabled() {
                return component.isEnabled();
            }
        };
    }

    private static void setEnabled(Toggleable[] parts, boolean enabled) {
        for (int i = 0; i < parts.length; i++) {
            parts[i].setEnabled(enabled);
        }
    }
}
