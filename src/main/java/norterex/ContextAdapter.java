/*
 * Exposes the ApplicationCore's services through the AppContext interface. Each getter reads from
 * owner.getServices() at call time instead of caching the result. The one exception is
 * getRepoSettings, which returns the core's settingsStore field directly.
 */
package norterex;

class ContextAdapter implements AppContext {
    final ApplicationCore owner;

    ContextAdapter(ApplicationCore owner) {
        this.owner = owner;
    }

    public RepoConfig getRepoConfig() {
        return this.owner.getServices().getConfig();
    }

    public void flush() {
        this.owner.getServices().flush();
    }

    public BackendSettings getRepoBackend() {
        return this.owner.getServices().getBackend();
    }

    public SettingsStore getRepoSettings() {
        return this.owner.settingsStore;
    }

    public com.syntevo.norterex.ssh.SshService getSshConfig() {
        return this.owner.getServices().getSshService();
    }

    public ValueMaps getSettingsModule() {
        return this.owner.getServices().getValueMaps();
    }
}
