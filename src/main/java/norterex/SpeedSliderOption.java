/*
 * Provides an option as a horizontal slider from 1 to 16, starting at 4, that snaps to whole steps
 * and labels the even values. setValue clamps into that range, and getValue and setValue reach the
 * slider through getComponent, so both rely on createComponent having run.
 */
package norterex;

import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;

public final class SpeedSliderOption extends ComponentOption {

    public SpeedSliderOption(final String name) {
        super(name);
    }

    @Override
    protected JComponent createComponent() {
        final JSlider field_panel = new JSlider(JSlider.HORIZONTAL, 1, 16, 4);
        field_panel.setMinorTickSpacing(1);
        field_panel.setMajorTickSpacing(2);
        field_panel.setSnapToTicks(true);
        field_panel.setPaintTicks(true);
        field_panel.setLabelTable(createLabelTable());
        field_panel.setPaintLabels(true);
        field_panel.addChangeListener(new SliderChangeListener(this));

        // getSlider casts getComponent() to JSlider, which holds when the component registered
        // here is this slider.
        registerComponent(field_panel);
        return field_panel;
    }

    public int getValue() {
        return getSlider().getValue();
    }

    public void setValue(final int value) {
        // Out-of-range input moves to the nearest end: 0 becomes 1 and 20 becomes 16.
        getSlider().setValue(MathUtil.clamp(1, value, 16));
    }

    private Hashtable createLabelTable() {
        final Hashtable map = new Hashtable();
        // Labels 2, 4, ..., 14; the loop stops before 16, which is added separately below so the
        // top of the range is always labelled.
        for (int ii = Math.max(2, 1); ii < 16; ii += 2) {
            addLabel(ii, map);
        }

        addLabel(16, map);
        return map;
    }

    private void addLabel(final int value, final Hashtable map) {
        final JLabel label = new JLabel(String.valueOf(value));
        label.setFont(SystemFonts.getSmallFont());
        map.put(new Integer(value), label);
    }

    private JSlider getSlider() {
        return (JSlider) getComponent();
    }
}
