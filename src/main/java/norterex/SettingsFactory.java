package norterex;

/**
 * Creates the accelerator settings, bound to the project window's commands.
 */
final class SettingsFactory extends DefaultFactory {
    private final ConfigProvider source;

    SettingsFactory(ConfigProvider source) {
        this.source = source;
    }

    public Persistable create(Class type) {
        return new AcceleratorSettings(source);
    }
}
