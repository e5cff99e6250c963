package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A field with a label (its extra component); its component is created on first use.
 */
public abstract class AbstractField extends AbstractCheckable {
    private final String label;
    private JLabel labelComponent;
    private JComponent component;

    protected AbstractField(String label) {
        this.label = label;
    }

    protected abstract JComponent createComponent();

    public void addTo(MnemonicAssigner assigner) {
        assigner.addLabel((JLabel) getExtraComponent());
    }

    public JComponent getComponent() {
        if (component == null) {
            component = createComponent();
            component.setName(label);
        }
        return component;
    }

    /**
     * The label, which gives its mnemonic to the focus component.
     */
    public JComponent getExtraComponent() {
        if (labelComponent == null) {
            labelComponent = new JLabel(label != null ? label + ":" : "");
        }
        return labelComponent;
    }

    protected void setFocusComponent(JComponent focus) {
        ((JLabel) getExtraComponent()).setLabelFor(focus);
    }

    /**
     * The component the label is for.
     */
    public JComponent getFocusComponent() {
        getComponent();
        return (JComponent) ((JLabel) getExtraComponent()).getLabelFor();
    }

    /**
     * Whether the field is in use: a choice of its page enables it.
     */
    public boolean isActive() {
        return isEnabled();
    }

    /**
     * A subclass that creates its component elsewhere hands it over here.
     */
    protected void setComponent(JComponent component) {
        this.component = component;
    }

    protected void updateEnabled() {
        getExtraComponent().setEnabled(isEnabled());
        getComponent().setEnabled(isEnabled());
    }
}
