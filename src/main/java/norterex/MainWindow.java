package norterex;

/**
 * The program's first project window, shown at the start.
 */
final class MainWindow extends ProjectWindow {
    static MainWindow instance;

    MainWindow() {
        super(ApplicationCore.getInstance().getWindowFactory().createContext());
    }
}
