package norterex;

/**
 * Every call except getRepoSettings looks up owner.getServices() at call time instead of keeping a
 * reference.
 */
class ContextAdapter implements ServiceContext {
    final ApplicationCore owner;

    ContextAdapter(ApplicationCore owner) {
        this.owner = owner;
    }

    public Configuration getRepoConfig() {
        return this.owner.getServices().getConfiguration();
    }

    public void flush() {
        this.owner.getServices().flush();
    }

    public RepoBackend getRepoBackend() {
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
