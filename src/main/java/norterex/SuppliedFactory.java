package norterex;

/**
 * Creates the settings objects of a registered type through its supplier.
 */
final class SuppliedFactory extends DefaultFactory {
    private final SettingsSupplier supplier;

    SuppliedFactory(SettingsSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Persistable create(Class type) {
        return supplier.getSettings();
    }
}
