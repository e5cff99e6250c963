package norterex;

/**
 * Creates the project windows and the context each one works in.
 */
public final class WindowFactory {
    private final ApplicationCore core;
    private final WindowManager windowManager;

    WindowFactory(ApplicationCore core, AppContext context) {
        this.core = core;
        this.windowManager = new WindowManager(new FrameRegistry(core.getServices()), context);
    }

    /**
     * Opens the window of the conflict solver task for the files, over the parent window if any.
     */
    public static void open(ConflictFileSet files, java.awt.Window parent, String title, WindowFactory factory, ConflictSolverTask task,
            FileSystemAccess fileFilter, TaskContext context) {
        task.open(files, parent, title, context);
    }

    public WindowContext createContext() {
        return new WindowContext(core.getServices(), windowManager, this);
    }

    /**
     * A new project window, shown.
     */
    public ProjectWindow createWindow() {
        ProjectWindow window = new ProjectWindow(createContext());
        window.layoutWindow();
        window.setLocationByPlatform(true);
        window.setVisible(true);
        return window;
    }
}
