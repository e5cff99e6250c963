package norterex;

import javax.swing.JLabel;

/**
 * A field that edits one value in a component of its own; refreshValue tells the handlers that
 * the value changed.
 */
public abstract class ValueEditor extends AbstractField {
    protected ValueEditor(String title) {
        super(title);
    }

    /**
     * Whether the field may be left without a value.
     */
    public boolean isEmptyAllowed() {
        return false;
    }

    public void addTo(MnemonicAssigner assigner) {
        ((JLabel) getExtraComponent()).setLabelFor(getComponent());
        assigner.addLabel((JLabel) getExtraComponent());
    }

    protected void refreshValue() {
        fireValueChanged();
    }
}
