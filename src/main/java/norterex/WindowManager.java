package norterex;

/**
 * The program's windows: the registry of open project windows, and the application context that
 * the preferences edit.
 */
public final class WindowManager {
    private final FrameRegistry registry;
    private final AppContext context;

    WindowManager(FrameRegistry registry, AppContext context) {
        this.registry = registry;
        this.context = context;
    }

    public FrameRegistry getRegistry() {
        return registry;
    }

    public AppContext get() {
        return context;
    }
}
