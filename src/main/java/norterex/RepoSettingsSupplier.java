package norterex;

final class RepoSettingsSupplier implements SettingsSupplier {
    /**
     * Supplies the result of SortedProjectList.createSorted on every call.
     */
    public Persistable getSettings() {
        return SortedProjectList.createSorted();
    }
}
