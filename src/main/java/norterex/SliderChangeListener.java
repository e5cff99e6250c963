package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells a slider option's handlers that the slider moved.
 */
final class SliderChangeListener implements ChangeListener {
    private final SpeedSliderOption owner;

    SliderChangeListener(SpeedSliderOption owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.fireValueChanged();
    }
}
