package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A state that its commands run on; they update when it tells them it changed.
 */
class Notifier implements Event {
    private final List actions = new ArrayList();

    public void register(AppAction action) {
        actions.add(action);
        action.update();
    }

    protected void notifyListeners() {
        for (Object action : actions) {
            ((AppAction) action).update();
        }
    }
}
