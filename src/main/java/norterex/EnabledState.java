package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * An enabled state that wrapped actions follow.
 */
public class EnabledState implements TaskWrapper {
    private final List wrapped = new ArrayList();
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (Object action : wrapped) {
            ((AppAction) action).setStateEnabled(enabled);
        }
    }

    /**
     * The action is enabled only while this state is.
     */
    public AppAction wrap(AppAction action) {
        wrapped.add(action);
        action.setStateEnabled(enabled);
        return action;
    }
}
