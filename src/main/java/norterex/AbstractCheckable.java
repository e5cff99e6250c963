package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A field of the program's dialogs and pages: it can be disabled, and tells its handlers when its
 * value changes.
 */
public abstract class AbstractCheckable implements UiComponent {
    private final List handlers = new ArrayList();
    private boolean enabled = true;

    /**
     * Brings the components in line with isEnabled().
     */
    protected abstract void updateEnabled();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateEnabled();
    }

    public void addHandler(UiComponentHandler handler) {
        handlers.add(handler);
    }

    protected void fireValueChanged() {
        for (Object handler : new ArrayList(handlers)) {
            ((UiComponentHandler) handler).handle(this);
        }
    }

    /**
     * The value changed: the handlers are told.
     */
    protected void setSelectedGuarded() {
        fireValueChanged();
    }
}
