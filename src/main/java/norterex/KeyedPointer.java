package norterex;

/**
 * A window found for a key.
 */
public final class KeyedPointer {
    private final AbstractFrame window;

    KeyedPointer(AbstractFrame window) {
        this.window = window;
    }

    public AbstractFrame getWindow() {
        return window;
    }
}
