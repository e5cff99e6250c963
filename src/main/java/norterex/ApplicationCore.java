/*
 * Holds the single application core, which owns the settings store, the AppServices built from it,
 * an update check and the window factory. start must run before getInstance returns anything other
 * than null. Every later call to start replaces the instance.
 */
package norterex;

import java.io.File;

/**
 * The application core: the settings store, the application services and the factory of the
 * project windows.
 */
final class ApplicationCore {
    private static ApplicationCore instance;

    final SettingsStore settingsStore;
    /**
     * Field initializers run before the constructor body, so this UpdateCheck receives this object
     * while services and windowFactory are still unset.
     */
    final UpdateCheck updateCheck = new UpdateCheck(this);
    private final AppServices services;
    private final WindowFactory windowFactory;

    /**
     * Each call builds a new core on a new settings store and replaces the previous instance.
     */
    static synchronized void start(File settingsDirectory) {
        instance = new ApplicationCore(new SettingsStore(settingsDirectory));
    }

    static synchronized ApplicationCore getInstance() {
        return instance;
    }

    private ApplicationCore(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
        this.services = new AppServices(settingsStore);
        // The window factory and its context adapter both receive this core, which has services
        // set by this point.
        this.windowFactory = new WindowFactory(this, new ContextAdapter(this));
    }

    AppServices getServices() {
        return services;
    }

    WindowFactory getWindowFactory() {
        return windowFactory;
    }
}
