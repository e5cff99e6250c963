/*
 * Supplies the settings by returning SortedProjectList.createSorted on every call.
 */
package norterex;

final class SortedProjectListSupplier implements SettingsSupplier {
    public Persistable getSettings() {
        return SortedProjectList.createSorted();
    }
}
