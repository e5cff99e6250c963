/*
 * Created once with a SettingsStore, this object loads the repository configuration, the UI
 * settings and the project manager from that store. The accelerators are loaded only on first use.
 * flush first notifies the registered config listeners and then writes the configuration, the UI
 * settings and the projects back to the store. The accelerators are not written there;
 * saveAccelerators writes them separately. The listener list and the lazy accelerator field are
 * guarded by this object's lock.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.syntevo.norterex.ssh.CredentialStore;
import com.syntevo.norterex.ssh.SshService;

/**
 * The services all project windows share: the configuration with its listeners, the projects, the
 * menus and the SSH authentication cache.
 */
public final class AppServices {
    private static final Logger log = LogFactory.getLogger("norterex.settings");
    private static final String UI_FILE_NAME = "ui.xml";
    private static final String ACCELERATORS_FILE_NAME = "accelerators.xml";

    private final SettingsStore store;
    /**
     * One registry is used both to load and to save the configuration, and getValueMaps hands the
     * same object out.
     */
    private final SettingsRegistry registry = RepoConfig.createRegistry();
    private final RepoConfig config;
    private final UiSettings uiSettings;
    private final CredentialStore credentials = new CredentialStore();
    private final SshService sshService = new SshService(credentials);
    private final ProjectManager projectManager;
    private final List configListeners = new ArrayList();
    private AcceleratorSettings accelerators;

    AppServices(SettingsStore store) {
        this.store = store;
        // The last argument is the configuration passed for the case when the file cannot be used.
        this.config = (RepoConfig) store.load(RepoConfig.FILE_NAME, registry, new RepoConfig());
        this.uiSettings = UiSettings.load(store.getFile(UI_FILE_NAME), store.getCorruptFiles(), new ProjectMenu());
        this.projectManager = new ProjectManager(store);
    }

    public RepoConfig getConfig() {
        return config;
    }

    public BackendSettings getBackend() {
        return config.getBackendSettings();
    }

    public SshService getSshService() {
        return sshService;
    }

    public CredentialStore getCredentials() {
        return credentials;
    }

    public ValueMaps getValueMaps() {
        return registry;
    }

    public ProjectManager getProjectManager() {
        return projectManager;
    }

    /**
     * The key strokes of the windows' commands, read from their file on first use.
     */
    public synchronized AcceleratorSettings getAccelerators() {
        // The file is read once, under this object's lock, and every later call returns the same
        // instance.
        if (accelerators == null) {
            accelerators = AcceleratorSettings.load(store.getFile(ACCELERATORS_FILE_NAME), store.getCorruptFiles(), new ConfigProvider());
        }
        return accelerators;
    }

    public void saveAccelerators() throws IOException {
        // Goes through getAccelerators, so calling this before any read first loads the file and
        // then writes it back.
        getAccelerators().save(store.getFile(ACCELERATORS_FILE_NAME));
    }

    /**
     * The menu model and the tool bar model are the same UiSettings object.
     */
    public UiSettings getMenuModel() {
        return uiSettings;
    }

    public UiSettings getToolBarModel() {
        return uiSettings;
    }

    /**
     * SSH's file of known hosts.
     */
    public File getKnownHosts() {
        return new File(new File(System.getProperty("user.home"), ".ssh"), "known_hosts");
    }

    public synchronized void addConfigListener(ConfigListener listener) {
        configListeners.add(listener);
    }

    public synchronized void removeConfigListener(ConfigListener listener) {
        configListeners.remove(listener);
    }

    /**
     * Tells the windows that the configuration changed and writes it.
     */
    public void flush() {
        ConfigListener[] listeners;
        synchronized (this) {
            // The listeners are copied under the lock and called outside it. This lets a listener
            // add or remove listeners while the notification runs, without a
            // ConcurrentModificationException.
            listeners = (ConfigListener[]) configListeners.toArray(new ConfigListener[configListeners.size()]);
        }
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].configChanged(config);
        }
        // The three writes run in this order. An IOException skips every write after it.
        try {
            store.save(RepoConfig.FILE_NAME, "Configuration", config, registry);
            uiSettings.save(store.getFile(UI_FILE_NAME));
            projectManager.save();
        }
        catch (IOException e) {
            // The error is only logged, so the caller of flush never sees a write failure.
            log.error("Could not write the settings", e);
        }
    }
}
