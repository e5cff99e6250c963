package norterex;

/**
 * Gives the preferences the settings while the dialog is open; the pages write into them only on
 * OK, after checking their values on a copy. release ends the loader's use: the next dialog gets
 * a new one.
 */
final class ConfigLoader {
    private final ValueMaps registry;
    private ConfigSnapshot snapshot;

    ConfigLoader(RepoConfig config, ValueMaps registry) {
        this.registry = registry;
        this.snapshot = new ConfigSnapshot(config);
    }

    ConfigSnapshot get() {
        Preconditions.checkState(snapshot != null);
        return snapshot;
    }

    /**
     * A copy of the settings, through their stored form.
     */
    ConfigSnapshot getCopy() {
        try {
            return new ConfigSnapshot((RepoConfig) XmlIO.deserialize(XmlIO.serialize(get().get(), "Configuration", registry), registry, SerializationContext.create()));
        } catch (SettingsException e) {
            throw new IllegalStateException(e);
        }
    }

    void release() {
        snapshot = null;
    }
}
