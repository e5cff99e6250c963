/*
 * Value editor that shows a key stroke in a text field. Typed keys are forwarded from the field to
 * this editor, and setKeyStroke stores the stroke, swaps in a document holding its formatted text,
 * selects all of it and refreshes the editor's value.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public final class KeyStrokeEditor extends ValueEditor {

    private KeyStroke keyStroke;

    public KeyStrokeEditor( String title ) {
        super( title );
        setKeyStroke( null );
    }

    @Override
    protected JComponent createComponent() {
        final JTextField field = new JTextField();
        // The initial text is a formatted sample stroke. setKeyStroke replaces it by installing a
        // new document.
        field.setText( KeyStrokeFormat.format( KeyStroke.getKeyStroke( KeyEvent.VK_NUMPAD0, ShortcutKeys.menuMask | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK ) ) );
        TextFieldSupport.install( field );
        field.addKeyListener( new KeyStrokeForwarder( this ) );
        setComponent( field );
        return field;
    }

    /**
     * Returns true, so a null key stroke counts as a valid value.
     */
    @Override
    public boolean isEmptyAllowed() {
        return true;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    public void setKeyStroke( KeyStroke keyStroke ) {
        this.keyStroke = keyStroke;
        final JTextField field = ( JTextField ) getComponent();
        // Replaces the whole document rather than setting its text, so the field shows the
        // formatted stroke. selectAll then makes the next input overwrite it.
        field.setDocument( new KeyStrokeDocument( KeyStrokeFormat.format( keyStroke ) ) );
        field.selectAll();
        refreshValue();
    }
}
