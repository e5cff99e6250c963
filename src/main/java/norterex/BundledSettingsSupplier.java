/*
 * Supplies the settings by returning what ProjectHolder.createEmpty gives on each call.
 */
package norterex;

final class BundledSettingsSupplier implements SettingsSupplier {
    public Persistable getSettings() {
        return ProjectHolder.createEmpty();
    }
}
