package norterex;

/**
 * Creates the settings object that a stored one is read into.
 */
public interface SettingsSupplier {
    Persistable getSettings();
}
