package norterex;

/**
 * What a fetch needs of the window: its fetch options and the housekeeping settings.
 */
public interface RepositoryManager extends PostCommandSettingsSource {
    FetchSettings getFetchSettings(RepositoryCollection repositories);

    FetchSettings getTaskSettings();
}
