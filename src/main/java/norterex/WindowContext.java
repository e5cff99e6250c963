package norterex;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * What a project window works with: the application's services and windows, its own background
 * worker and scheduler, and the environment git runs in.
 */
public final class WindowContext {
    static final ActionId EXIT = ActionId.of("exit");

    private final AppServices services;
    private final WindowManager windowManager;
    private final WindowFactory windowFactory;
    private final WorkerQueue worker = new WorkerQueue(null, "ProjectWorker");
    private final Timer scheduler = new Timer("ProjectScheduler", true);
    private final Licensing licensing = new Licensing();
    private final RepositoryHandles handles = new RepositoryHandles();

    WindowContext(AppServices services, WindowManager windowManager, WindowFactory windowFactory) {
        this.services = services;
        this.windowManager = windowManager;
        this.windowFactory = windowFactory;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public AppServices getAppServices() {
        return services;
    }

    public ConfigStore getConfigStore() {
        return services.getConfig();
    }

    public WorkerQueue getWorker() {
        return worker;
    }

    public Timer getScheduler() {
        return scheduler;
    }

    public UiSettings getUiSettings() {
        return services.getMenuModel();
    }

    public RepoConfig getPreferences() {
        return services.getConfig();
    }

    /**
     * The commands of the application rather than of a window.
     */
    public Map getMenuActions() {
        Map actions = new HashMap();
        actions.put(EXIT, new ExitAction(windowManager.getRegistry()));
        return actions;
    }

    /**
     * The variables git runs with.
     */
    public Map getEnvironment() {
        Map environment = new HashMap(System.getenv());
        // git connects through the proxy of the preferences
        String proxy = services.getConfig().getNetwork().toUrl();
        if (proxy != null) {
            environment.put("http_proxy", proxy);
            environment.put("https_proxy", proxy);
        }
        return environment;
    }

    public Object getSshClient() {
        return services.getCredentials();
    }

    public Object getAuthenticator() {
        return services.getSshService();
    }

    /**
     * The window's repository handles, one per working tree.
     */
    public RepositoryHandles getRepositoryHandles() {
        return handles;
    }

    public WindowFactory getWindowFactory() {
        return windowFactory;
    }

    public Licensing getLicensing() {
        return licensing;
    }

    public String getActionName(ActionId id) {
        return ActionNames.get(id);
    }
}
