package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;

/**
 * The option of a rebase: whether one selected commit is rebased alone, without the commits
 * before it.
 */
final class RebaseSettings {
    private final List listeners = new ArrayList();
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (Object listener : listeners) {
            ((RebaseSettingsListener) listener).stateChanged(new ChangeEvent(this));
        }
    }

    public void addListener(RebaseSettingsListener listener) {
        listeners.add(listener);
    }
}
